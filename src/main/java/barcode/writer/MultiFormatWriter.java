/*
 * Routes an encode request to a format-specific writer. The switch picks one writer class for each
 * BarcodeFormat constant and builds a fresh instance on every call, so no writer state survives
 * between calls. That writer then receives the same contents, format and hints unchanged. Formats
 * outside the thirteen listed cases end in an exception rather than a result.
 */
package barcode.writer;

import com.google.zxing.WriterException;

import java.util.EnumMap;

import linear.Code39Writer;
import linear.Code93Writer;
import linear.Ean13Writer;
import linear.Ean8Writer;
import linear.ItfWriter;
import linear.UpcAWriter;
import linear.UpcEWriter;

import shared.DataMatrixWriter;

public final class MultiFormatWriter implements BarcodeWriter {

    @Override
    public common.BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException {
        BarcodeWriter writer;
        // A null format makes this switch throw NullPointerException before any case runs, and a
        // constant without a case reaches the default branch.
        switch (format) {
            case EAN_8 -> writer = new Ean8Writer();
            case UPC_E -> writer = new UpcEWriter();
            case EAN_13 -> writer = new Ean13Writer();
            case UPC_A -> writer = new UpcAWriter();
            case QR_CODE -> writer = new qrcode.QrCodeWriter();
            case CODE_39 -> writer = new Code39Writer();
            case CODE_93 -> writer = new Code93Writer();
            case CODE_128 -> writer = new linear.Code128Writer();
            case ITF -> writer = new ItfWriter();
            case PDF_417 -> writer = new pdf417.Pdf417Writer();
            case CODABAR -> writer = new linear.CodabarWriter();
            case DATA_MATRIX -> writer = new DataMatrixWriter();
            case AZTEC -> writer = new aztec.AztecWriter();
            default ->
                    throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The format is passed on as well, since the chosen writer receives the identical encode
        // call.
        return writer.encode(contents, format, hints);
    }
}
