/*
 * Contract for encoding contents in a chosen format, guided by hints, into a common.BitMatrix.
 */
package barcode.writer;

import com.google.zxing.WriterException;

import java.util.EnumMap;

public interface BarcodeWriter {
    common.BitMatrix encode(String contents, BarcodeFormat format, EnumMap hints) throws WriterException;
}
