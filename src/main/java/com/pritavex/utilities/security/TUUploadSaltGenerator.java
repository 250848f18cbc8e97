/*
 * Derives a lowercase hex SHA-256 string from a device id, a file's CRC32 and a guid. getSalt
 * concatenates deviceId, the file checksum as eight hex digits (or "0" when the file cannot be
 * read) and guid. It encodes the result as UTF-8, rotates each byte right by its index and
 * complements it, then hashes the bytes. A null deviceId or guid is concatenated as the text
 * "null".
 */
package com.pritavex.utilities.security;

import com.pritavex.utilities.logger.TUBaseLogCode;
import com.pritavex.utilities.logger.TULog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public class TUUploadSaltGenerator {
    private static final String TAG = "TUUploadSaltGenerator";

    public static String getSalt(File file, String deviceId, String guid) {
        String salt = deviceId + computeCRC32(file) + guid;
        String saltHash = hashAString(shuffleBits(salt.getBytes(Charset.forName("UTF-8"))));
        // hashAString emits uppercase hex via %02X, so lowering here gives the final lowercase
        // form; null is returned only when SHA-256 is unavailable.
        return saltHash != null ? saltHash.toLowerCase() : saltHash;
    }

    private static String hashAString(byte[] shuffledBytes) {
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = digester.digest(shuffledBytes);
            StringBuilder hexString = new StringBuilder(hashBytes.length * 2);
            for (byte b : hashBytes) {
                // Formatting a Byte with %X treats negative values as unsigned, so each byte
                // yields exactly two digits and the 32-byte digest gives 64 characters.
                hexString.append(String.format("%02X", b));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            TULog.utilitiesLog(TUBaseLogCode.WARNING.high, TAG, "Error in hashAString()", e);
            return null;
        }
    }

    // Returns "0" if the file could not be read completely.
    private static String computeCRC32(File file) {
        String checksum = "0";
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                byte[] buffer = new byte[65536];
                CRC32 checksumEngine = new CRC32();
                while (true) {
                    int read = fis.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    checksumEngine.update(buffer, 0, read);
                }
                long value = checksumEngine.getValue();
                fis.close();
                // %08x zero-pads to eight lowercase digits, e.g. a CRC of 0x1a2b becomes
                // "00001a2b".
                checksum = String.format("%08x", value);
            } catch (IOException e) {
                e.printStackTrace();
            }
            fis.close();
        } catch (FileNotFoundException e2) {
            TULog.utilitiesLog(TUBaseLogCode.WARNING.low, TAG, "Error find file: " + file.getPath(), e2);
        } catch (IOException e3) {
            TULog.utilitiesLog(TUBaseLogCode.WARNING.low, TAG, "IO Error while accessing file: " + file.getPath(), e3);
        }
        return checksum;
    }

    private static byte[] shuffleBits(byte[] salt) {
        // Empty input is hashed as a single zero byte rather than as zero bytes.
        if (salt.length == 0) {
            return new byte[1];
        }
        byte[] shuffledSalt = new byte[salt.length];
        for (int i = 0; i < salt.length; i++) {
            // Byte i is rotated right by i bits and then inverted, e.g. 0x01 at index 1 rotates to
            // 0x80 and becomes 0x7F.
            shuffledSalt[i] = (byte) ~rightRotateBits(salt[i], i);
        }
        return shuffledSalt;
    }

    static byte rightRotateBits(byte b, int rotations) {
        // The index keeps growing with the salt length, so rotation counts are reduced modulo 8,
        // e.g. index 9 rotates by 1 and index 8 by 0.
        if (rotations >= 8 || rotations <= -8) {
            rotations %= 8;
        }
        return (byte) (((byte) (b << (8 - rotations))) | ((byte) (b >> rotations)));
    }
}
