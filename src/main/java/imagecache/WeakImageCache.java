package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

import coil.memory.MemoryCache;

/** The weakly held part of the image memory cache, for bitmaps too large for the strong part. */
public interface WeakImageCache {
    void set(MemoryCache.Key key, Bitmap bitmap, Map<String, Object> extras, int size);
}
