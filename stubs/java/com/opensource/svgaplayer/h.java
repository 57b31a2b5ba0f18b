/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is the downloader that the parser's download task belongs to.
 */
package com.opensource.svgaplayer;

public class h {
}
