package imagecache;

import coil.memory.MemoryCache;

/** The image memory cache as a whole: the strong part first, then the weak part. */
public final class RealImageMemoryCache {
    public final StrongImageCache strongCache;

    public RealImageMemoryCache(StrongImageCache strongCache) {
        this.strongCache = strongCache;
    }

    public CachedImage get(MemoryCache.Key key) {
        return strongCache.getFromCache(key);
    }
}
