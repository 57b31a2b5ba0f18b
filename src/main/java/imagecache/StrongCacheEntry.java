package imagecache;

import android.graphics.Bitmap;

import java.util.Map;

/** An entry of the strong image cache: the bitmap, its extras and its size in bytes. */
public final class StrongCacheEntry {
    public final Bitmap bitmap;
    public final Map<String, Object> extras;
    public final int size;

    public StrongCacheEntry(Bitmap bitmap, Map<String, Object> extras, int size) {
        this.bitmap = bitmap;
        this.extras = extras;
        this.size = size;
    }
}
