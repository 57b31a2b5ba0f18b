package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

/** A bitmap held by the image memory cache, with the extras it was cached with. */
public final class CachedImage {
    public final Bitmap bitmap;
    public final Map<String, Object> extras;

    public CachedImage(Bitmap bitmap, Map<String, Object> extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
