package imagecache;

import coil.memory.MemoryCache;

/** The image memory cache as a whole, looked up by key (strong part first, then weak). */
public interface RealImageMemoryCache {
    CachedImage get(MemoryCache.Key key);
}
