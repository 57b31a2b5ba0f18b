/*
 * Keeps process-wide cookie pairs parsed from a query-style string, and clears a WebView data lock
 * file left behind in the app data directory. The cookie map is replaced as a whole under its own
 * monitor. The lock routine deletes and recreates the lock file when it cannot get a lock.
 */
package app.webview3;

import android.content.Context;
import android.util.ArrayMap;

import com.facebook.appevents.cloudbridge.c_2;

import analytics.Logger;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.HashMap;

import app.iobuffer.IoUtils;

public abstract class DeviceConfig {

    /**
     * Shared across threads; parseCookies writes it only while synchronized on the map itself.
     */
    public final static ArrayMap<String, String> cookieMap = new ArrayMap<>();

    // Parses "key=value&key=value" pairs and replaces the shared map with them
    public static void parseCookies(String cookie) {
        if (c_2.g(cookie)) {
            return;
        }
        HashMap<String, String> cookiesMap = new HashMap<>();
        String[] pairs = cookie.split("&");
        if (pairs.length > 0) {
            for (String pair : pairs) {
                String[] tmp = pair.split("=");
                // Example: "x=1&y=2&bad&a=b=c&z=" keeps x and y only; "bad" and "z=" split to one
                // part and "a=b=c" to three. A repeated key keeps its last value.
                if (tmp.length == 2 && !c_2.g(tmp[0])) {
                    cookiesMap.put(tmp[0], tmp[1]);
                }
            }
        }

        // Clear and putAll run under one lock, so readers that synchronize on the map never see a
        // half-filled state.
        synchronized (cookieMap) {
            cookieMap.clear();
            cookieMap.putAll(cookiesMap);
        }
    }

    public static void clearWebViewLock(Context context, String suffix) {
        // Example: suffix "_p1" gives <dataDir>/app_webview_p1/webview_data.lock.
        String path = context.getDataDir().getAbsolutePath() + "/app_webview" + suffix + "/webview_data.lock";
        File lockFile = new File(path);
        if (lockFile.exists()) {
            // A lock acquired here means no other process holds the file, so it is released and
            // the file is left alone.
            try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw");
                 FileLock lock = raf.getChannel().tryLock()) {
                if (lock != null) {
                    lock.close();
                } else {
                    // A null lock means another process holds the file, so it is deleted and
                    // recreated empty.
                    boolean deleted = lockFile.delete();
                    if (deleted) {
                        try {
                            if (!lockFile.exists()) {
                                lockFile.createNewFile();
                            }
                        } catch (Exception e) {
                            Logger.reportCrash(android.util.Log.WARN, e);
                        }
                    }
                }
            } catch (Exception e) {
                // tryLock throws OverlappingFileLockException when this process already holds the
                // lock, and that also lands here and takes the delete-and-recreate path.
                e.printStackTrace();

                boolean deleted = false;
                if (lockFile.exists()) {
                    deleted = IoUtils.deleteSafely(lockFile);
                }

                if (deleted) {
                    try {
                        if (!lockFile.exists()) {
                            lockFile.createNewFile();
                        }
                    } catch (Exception e2) {
                        Logger.reportCrash(android.util.Log.WARN, e2);
                    }
                }
            }
        }
    }

    /**
     * Boxed, so it starts null, which is distinct from false.
     */
    public static Boolean initialized;
}
