/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is how a parse ends: with the animation, or with an error.
 */
package com.opensource.svgaplayer;

public interface i {
    void onComplete(q_2 videoItem);

    void onError();
}
