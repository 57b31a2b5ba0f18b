/*
 * Computes the MD5 hash of a string's UTF-8 bytes as uppercase hexadecimal, using one
 * MessageDigest that is created once when the class loads and shared by all callers.
 */
package app.hash2;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DigestUtil {
    /**
     * Null when no MD5 provider exists; md5Hex then returns an empty string for every input.
     */
    public static final MessageDigest digest;
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    //返回一段字符的md5
    public static String md5Hex(String s) {
        if (digest == null) {
            return "";
        }
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        Charset UTF8 = Charset.forName("UTF-8");
        byte[] data = s.getBytes(UTF8);
        byte[] md5code;
        // The shared digest keeps internal state during a call, so hashing is serialized on the
        // class lock.
        synchronized (DigestUtil.class) {
            md5code = digest.digest(data);
        }
        if (md5code == null || md5code.length == 0) {
            return null;
        }

        String res = null;
        // Each byte becomes two hex characters, so a 16-byte MD5 gives 32; byte 0xA3 yields 'A'
        // then '3'.
        char[] str = new char[md5code.length << 1];
        int k = 0;
        for (byte b : md5code) {
            str[k++] = hexDigits[(b & 0xf0) >> 4];
            str[k++] = hexDigits[b & 0x0f];
        }
        res = new String(str);
        return res;
    }

    static {
        MessageDigest tmpDigest;
        try {
            tmpDigest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException ignored) {
            tmpDigest = null;
        }
        digest = tmpDigest;
    }
}
