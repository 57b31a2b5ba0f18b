/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this only holds a shape style's colour components.
 */
package com.opensource.svgaplayer.proto;

public class ShapeEntity {
    public static class ShapeStyle {
        public static class RGBAColor {
            public Float r;
            public Float g;
            public Float b;
        }
    }
}
