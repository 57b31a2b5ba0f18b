/*
 * Stand-in for the Tencent LiteAV player SDK (not served by any registry here): the player's
 * global cache settings, kept as set (the stand-in caches nothing).
 */
package com.tencent.rtmp;

public final class TXPlayerGlobalSetting {
    private static String cacheFolderPath;
    private static int maxCacheSizeMb;

    private TXPlayerGlobalSetting() {
    }

    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public static void setMaxCacheSize(int megabytes) {
        maxCacheSizeMb = megabytes;
    }
}
