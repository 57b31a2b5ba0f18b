/*
 * Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android, not served by any registry here;
 * its renamed classes keep the names the code calls): SVGA animations are not decoded or drawn,
 * this is the parser: it reads an animation's bytes (cached, from assets or from its url), keeps
 * them undecoded in a q_2 and completes its callback on the main looper.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n_2 {
    /** Runs the parser's downloads and reads. */
    public static ExecutorService d = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Context a;

    public n_2(Context context) {
        a = context;
    }

    /** Reads an animation from a stream, stores it under the cache key, and completes. */
    public void f(InputStream input, String cacheKey, i callback, boolean closeInput, String alias) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = input.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            byte[] bytes = out.toByteArray();
            File cached = a_2.c(cacheKey);
            if (!cached.exists()) {
                try (FileOutputStream file = new FileOutputStream(cached)) {
                    file.write(bytes);
                }
            }
            q_2 item = new q_2(bytes);
            MAIN.post(() -> {
                if (callback != null) {
                    callback.onComplete(item);
                }
            });
        } catch (Exception e) {
            h(e, callback, alias);
        } finally {
            if (closeInput) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Reports a failed parse. */
    public static void h(Exception e, i callback, String alias) {
        Log.w("SVGAParser", "parse " + alias + " failed", e);
        MAIN.post(() -> {
            if (callback != null) {
                callback.onError();
            }
        });
    }

    /** Parses the cached animation of a key, or downloads it from url first. */
    public static void a(n_2 parser, String cacheKey, i callback, String url) {
        File cached = a_2.c(cacheKey);
        if (!cached.exists()) {
            d.execute(new l_2(callback, parser, url, cacheKey));
            return;
        }
        d.execute(() -> {
            try {
                parser.f(new FileInputStream(cached), cacheKey, callback, true, url);
            } catch (Exception e) {
                h(e, callback, url);
            }
        });
    }
}
