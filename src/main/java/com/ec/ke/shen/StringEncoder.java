/*
 * Computes lowercase hex MD5 digests of strings, byte arrays and files, and checks a file against
 * an expected digest. md5, md5Bytes and md5OfFile share the static digest and take the class lock
 * through their synchronized methods. verifyFilePath hashes with its own MessageDigest in
 * md5OfStream, reading the file in 8 KB chunks. Hex output comes either from the hexDigits table
 * or, in md5OfStream, from a BigInteger padded to 32 characters.
 */
package com.ec.ke.shen;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用于计算MD5摘要
 */
public class StringEncoder {
    private static final String MD5_ALGORITHM = "MD5";

    /**
     * One MessageDigest shared by md5OfFile, md5 and md5Bytes, which take turns with it. digest()
     * resets it after each hash.
     */
    protected static MessageDigest digest
            = null;
    static {
        try {
            digest
                    = MessageDigest.getInstance(MD5_ALGORITHM);
        } catch (NoSuchAlgorithmException nsae) {
            // ignore
        }
    }

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Md5 of file string.
     *
     * @param file the file
     * @return the string
     */
    public static synchronized String md5OfFile(File file) {
        // Any failure, including a missing file, returns the empty string instead of throwing.
        String value = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The whole file is mapped in one read-only region from offset 0 to its length; an
            // empty file hashes as zero bytes.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            digest.update(byteBuffer);
            value = toHexString(digest.digest());
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
        return value;
    }


    public static String md5(String sourceStr) {
        // Uses the platform default charset, so non-ASCII text can give different digests under
        // different charsets.
        return md5Bytes(sourceStr.getBytes());
    }

    public static synchronized String md5Bytes(byte[] bytes) {
        digest.update(bytes);
        return toHexString(digest.digest());
    }

    private static String toHex(byte[] bytes, int offset, int length) {
        StringBuffer buffer = new StringBuffer(length * 2);
        for (int i = offset; i < offset + length; i++) {
            appendHexByte(bytes[i], buffer);
        }
        return buffer.toString();
    }

    private static void appendHexByte(byte b, StringBuffer buffer) {
        // Masking removes sign extension: byte 0xA7 gives (0xA7 & 0xf0) >> 4 = 10, which is 'a',
        // and 0xA7 & 0xf = 7, which is '7', so "a7" is appended.
        char c = hexDigits[(b & 0xf0) >> 4];
        char c1 = hexDigits[b & 0xf];
        buffer.append(c);
        buffer.append(c1);
    }

    private static String toHexString(byte[] bytes) {
        return toHex(bytes, 0, bytes.length);
    }

    private static boolean verifyFile(String md5, File file) {
        if (TextUtils.isEmpty(md5) || file == null || !file.exists() || !file.isFile()) {
            Log.e(MD5_ALGORITHM, "MD5 string empty or updateFile null");
            return false;
        }
        String fileMd5 = md5OfStream(file);
        // Compared ignoring case, so an uppercase expected digest still matches.
        return fileMd5 != null ? fileMd5.equalsIgnoreCase(md5) : false;
    }

    public static boolean verifyFilePath(String md5, String path) {
        File file = new File(path);
        return verifyFile(md5, file);
    }

    private static String md5OfStream(File file) {
        MessageDigest digest = null;
        FileInputStream fis = null;
        byte[] buffer = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            // Reads until read returns -1; each chunk feeds only its len bytes into the digest.
            while ((len = fis.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            byte[] hashBytes = digest.digest();
            BigInteger bi = new BigInteger(1, hashBytes);
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0a prints 31
            // hex characters; %32s pads with spaces, which replace turns into zeros.
            return String.format("%32s", bi.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            // Read errors are rethrown unchecked, unlike the open failures above, which return
            // null.
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                Log.e("MD5", "Exception on closing MD5 input stream", e);
            }
        }
    }


}
