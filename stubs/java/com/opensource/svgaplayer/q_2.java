/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is a parsed animation: its bytes, which are not decoded, and its drawing flag.
 */
package com.opensource.svgaplayer;

public class q_2 {
    /** Draw with anti-aliasing. */
    public boolean a = true;
    public final byte[] bytes;

    public q_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
