/*
 * Keeps the same pooled arrays in two lists: insertionOrder decides eviction, and sortedBuffers,
 * kept ordered by sizeComparator, is scanned for lookup. currentSize is the summed length of
 * pooled arrays. obtain removes a fitting array from both lists, and recycle adds it to both, then
 * evicts. Both methods lock the instance.
 */
package app.iobuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import router.RouteComparator;

/**
 * Pool of reusable byte arrays, bounded by the total number of pooled bytes.
 * The oldest buffers are evicted first when the limit is exceeded.
 */
public final class ByteArrayPool
{
    public static final RouteComparator sizeComparator = new RouteComparator(8);
    /**
     * Shared 16384-byte pool that IoUtils.readToString borrows from.
     */
    public static final ByteArrayPool defaultPool = new ByteArrayPool(16384);

    public final LinkedList insertionOrder = new LinkedList();
    public final ArrayList sortedBuffers = new ArrayList(64);
    public final int maxSize;
    public int currentSize = 0;

    public ByteArrayPool(int maxSize)
    {
        this.maxSize = maxSize;
    }

    public final byte[] obtain(int size)
    {
        synchronized (this)
        {
            for (int i = 0; i < sortedBuffers.size(); i++)
            {
                byte[] buf = (byte[]) sortedBuffers.get(i);
                if (buf.length >= size)
                {
                    // The returned array can be longer than asked: a request for 8192 may return a
                    // pooled 16384-byte array, so callers must honour the size they asked for.
                    currentSize -= buf.length;
                    sortedBuffers.remove(i);
                    insertionOrder.remove(buf);
                    return buf;
                }
            }
            // A fresh array is not counted in currentSize until it is recycled.
            return new byte[size];
        }
    }

    public final void recycle(byte[] buf)
    {
        synchronized (this)
        {
            synchronized (this)
            {
                // Null arrays and arrays longer than maxSize are dropped rather than pooled.
                if (buf != null && buf.length <= maxSize)
                {
                    insertionOrder.add(buf);
                    int binarySearch = Collections.binarySearch(sortedBuffers, buf, sizeComparator);
                    // binarySearch returns minus the insertion point minus one when the array is
                    // absent, so -3 becomes index 2, which keeps sortedBuffers ordered.
                    int idx = binarySearch < 0 ? -binarySearch - 1 : binarySearch;
                    sortedBuffers.add(idx, buf);
                    currentSize += buf.length;
                    // With maxSize 16384, a pool holding 8192 bytes plus a recycled 16384 totals
                    // 24576, so the oldest entry (8192) is evicted, leaving 16384.
                    while (currentSize > maxSize)
                    {
                        byte[] evicted = (byte[]) insertionOrder.remove(0);
                        sortedBuffers.remove(evicted);
                        currentSize -= evicted.length;
                    }
                }
            }
        }
    }
}
