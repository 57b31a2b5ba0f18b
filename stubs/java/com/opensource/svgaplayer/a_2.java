/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is the file cache of downloaded animations: a key is the MD5 of the source, a file the
 * key's name under the cache folder.
 */
package com.opensource.svgaplayer;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class a_2 {
    /** The cache mode in use. */
    public static SVGACache.Type a = SVGACache.Type.DEFAULT;
    /** The cache folder; the temporary folder until the app sets one. */
    public static File cacheDir = new File(System.getProperty("java.io.tmpdir"), "svga");

    private a_2() {
    }

    /** The cache key of a source url or path. */
    public static String b(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(source.hashCode());
        }
    }

    /** The cache file of a key. */
    public static File c(String key) {
        cacheDir.mkdirs();
        return new File(cacheDir, key + ".svga");
    }
}
