/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this carries the cache key of a downloaded animation whose bytes are to be stored.
 */
package com.opensource.svgaplayer;

public class k_2 {
    public final String c;

    public k_2(String cacheKey) {
        this.c = cacheKey;
    }
}
