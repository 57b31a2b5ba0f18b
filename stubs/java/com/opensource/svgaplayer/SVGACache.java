/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this only names the two cache modes.
 */
package com.opensource.svgaplayer;

public final class SVGACache {
    private SVGACache() {
    }

    public enum Type {
        DEFAULT,
        FILE
    }
}
