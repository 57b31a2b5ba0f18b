/*
 * Computes lowercase hexadecimal MD5 digests of streams and strings using one MessageDigest made
 * in the constructor. The kind value picks between two behaviours: in the constructor, kind 1
 * ignores a missing MD5 algorithm silently while every other kind logs it; in hashStream, kind 0
 * logs read failures while every other kind swallows them. hashString wraps the string in a byte
 * stream and delegates to hashStream. Because the one digest is shared, calls on the same instance
 * must not overlap.
 */
package app.hash;

import android.util.Log;

import app.iobuffer.ByteArrayPool;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {
    /**
     * Null when the MD5 algorithm is unavailable; the hash methods then return an empty string.
     */
    public final MessageDigest digest;
    public final char[] hexDigits;
    public final int kind;

    public Md5Hasher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                MessageDigest messageDigest = null;
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException ignored) {
                }
                this.digest = messageDigest;
                return;
            }
            default: {
                this.hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
                MessageDigest messageDigest = null;
                try {
                    messageDigest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    Log.e("MD5 MD5", e.getMessage(), e);
                }
                this.digest = messageDigest;
                return;
            }
        }
    }

    // On a failed read the result stays null; only kind 0 logs the failure.
    public final String hashStream(ByteArrayInputStream byteArrayInputStream) {
        switch (this.kind) {
            case 0: {
                MessageDigest messageDigest = this.digest;
                // An empty string means no digest, while null (returned below) means reading
                // failed.
                if (messageDigest == null) {
                    return "";
                }
                String result = null;
                byte[] buffer = null;
                try {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(byteArrayInputStream);
                    try {
                        // The 8192-byte buffer is borrowed from the shared pool and handed back in
                        // the finally block, whether or not reading succeeds.
                        buffer = ByteArrayPool.defaultPool.obtain(8192);
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            // The loop ends at end of stream, where read returns -1.
                            if (read <= 0) {
                                break;
                            }
                            messageDigest.update(buffer, 0, read);
                        }
                        // digest() also resets the MessageDigest, so the next call starts from a
                        // clean state.
                        byte[] hash = messageDigest.digest();
                        StringBuilder builder = new StringBuilder(hash.length * 2);
                        int length = hash.length;
                        for (int i = 0; i < length; i++) {
                            // Each byte gives two characters: first its high nibble, then its low
                            // nibble. For example, the byte -89 gives -89 & 240 = 160, and 160 >>>
                            // 4 = 10, which is 'a'; -89 & 15 = 7, which is '7'. The 16 MD5 bytes
                            // therefore become 32 characters.
                            builder.append(this.hexDigits[(hash[i] & 240) >>> 4]);
                            builder.append(this.hexDigits[hash[i] & 15]);
                        }
                        result = builder.toString();
                    } catch (Throwable error) {
                        try {
                            bufferedInputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    bufferedInputStream.close();
                } catch (Exception e) {
                    Log.e("MD5 getStreamHash", e.getMessage(), e);
                } finally {
                    ByteArrayPool.defaultPool.recycle(buffer);
                }
                return result;
            }
            default: {
                MessageDigest messageDigest = this.digest;
                if (messageDigest == null) {
                    return "";
                }
                String result = null;
                byte[] buffer = null;
                try {
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(byteArrayInputStream);
                    try {
                        buffer = ByteArrayPool.defaultPool.obtain(8192);
                        while (true) {
                            int read = bufferedInputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            messageDigest.update(buffer, 0, read);
                        }
                        byte[] hash = messageDigest.digest();
                        StringBuilder builder = new StringBuilder(hash.length * 2);
                        int length = hash.length;
                        for (int i = 0; i < length; i++) {
                            builder.append(this.hexDigits[(hash[i] & 240) >>> 4]);
                            builder.append(this.hexDigits[hash[i] & 15]);
                        }
                        result = builder.toString();
                    } catch (Throwable error) {
                        try {
                            bufferedInputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    bufferedInputStream.close();
                } catch (Exception ignored) {
                } finally {
                    ByteArrayPool.defaultPool.recycle(buffer);
                }
                return result;
            }
        }
    }

    public String hashString(String str) {
        try {
            // getBytes() uses the platform's default charset, so the same text can hash
            // differently under another default charset.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(str.getBytes());
            String hashStream = hashStream(byteArrayInputStream);
            byteArrayInputStream.close();
            return hashStream;
        } catch (Exception e) {
            e.printStackTrace();
            // Null here reports an exception in this wrapper. A null from hashStream itself is
            // passed through unchanged.
            return null;
        }
    }
}
