/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is the task that downloads an animation from its url and hands it to the parser.
 */
package com.opensource.svgaplayer;

import java.net.URL;

public class l_2 implements Runnable {
    private final i callback;
    private final n_2 parser;
    private final String url;
    private final String cacheKey;

    public l_2(i callback, n_2 parser, String url, String cacheKey) {
        this.callback = callback;
        this.parser = parser;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        try {
            parser.f(new URL(url).openStream(), cacheKey, callback, true, url);
        } catch (Exception e) {
            n_2.h(e, callback, url);
        }
    }
}
