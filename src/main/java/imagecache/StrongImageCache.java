package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

import app.cache2.CacheValue;
import coil.memory.MemoryCache;
import memorycache.BitmapMemoryCache;

/** The strongly held part of the image memory cache, bounded in bytes. */
public interface StrongImageCache extends BitmapMemoryCache {
    void putInCache(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras);

    CachedImage getFromCache(MemoryCache.Key key);

    void clearCache();

    void onTrimMemory(int level);

    /** As a BitmapMemoryCache (MemoryCacheBuilder): the same lookup and store. */
    @Override
    default CacheValue getCached(MemoryCache.Key key) {
        CachedImage image = getFromCache(key);
        return image == null ? null : new CacheValue(image.bitmap, image.extras);
    }

    @Override
    @SuppressWarnings("unchecked")
    default void onBitmapCached(MemoryCache.Key key, Bitmap bitmap, Map<?, ?> extras) {
        putInCache(key, bitmap, (Map<String, Object>) extras);
    }
}
