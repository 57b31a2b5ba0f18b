package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

/** The strongly held part of the image memory cache, bounded in bytes. */
public interface StrongImageCache {
    void putInCache(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras);

    CachedImage getFromCache(MemoryCache.Key key);

    void clearCache();

    void onTrimMemory(int level);
}
