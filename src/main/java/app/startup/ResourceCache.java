/*
 * Process-wide singleton holding a timeout, a SparseArray of entries, an ObjectPool and a fixed
 * array of 20 int slots. getInstance creates it on the first call and returns that same object
 * afterwards.
 */
package app.startup;

import android.util.SparseArray;

import app.codec.ObjectPool;
import com.tormelin.advertise.admob.AdmobCallbacks;

public final class ResourceCache {
    public long timeoutMs = 1000L;

    public static final Object LOCK = new Object();
    public static ResourceCache instance = null;

    public static ResourceCache getInstance() {
        if (instance == null) {
            instance = new ResourceCache();
        }
        return instance;
    }

    public SparseArray entries = null;
    public ObjectPool lruCache = null;
    public int[] slots = new int[20];

    /**
     * Fills entries and lruCache; slots starts as 20 zeros.
     */
    public ResourceCache() {
        this.entries = new SparseArray<>();
        this.lruCache = new ObjectPool(new AdmobCallbacks(10), 20);
    }
}
