/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this only names the kinds of a shape.
 */
package com.opensource.svgaplayer.entities;

public class SVGAVideoShapeEntity {
    public enum Type {
        shape,
        rect,
        ellipse,
        keep
    }
}
