/*
 * Keeps a bounded pool of reusable objects built by a PoolFactory. acquire hands out the oldest
 * pooled object, or creates one when the pool is empty. release runs the object's Releasable hook
 * and the factory's release, then stores the object if it is not already pooled and there is room.
 * All access to the list happens under lock, while the release hooks run outside it.
 */
package app.codec;

import java.util.ArrayList;

public final class ObjectPool
{
    public final PoolFactory factory;
    /**
     * This caps idle pooled objects only; acquire never refuses, so the number of live objects is
     * unbounded.
     */
    public final int maxSize;
    /**
     * Counts factory creations only; reused objects don't add to it.
     */
    public int createdCount;
    public ArrayList pool = null;
    public final Object lock = new Object();

    public ObjectPool(PoolFactory poolFactory, int maxPoolSize) {
        new ArrayList<>(30);
        this.factory = poolFactory;
        this.maxSize = maxPoolSize;
        this.pool = new ArrayList(maxPoolSize);
    }

    public final Object acquire() {
        Object ret;
        synchronized (this.lock) {
            if (this.pool.size() <= 0) {
                // 创建
                ret = this.factory.create();
                this.createdCount++;
                return ret;
            }
            ret = this.pool.remove(0);
            return ret;
        }
    }

    public final void release(Object obj) {
        if (obj == null) {
            return;
        }
        synchronized(this.lock) {
            // An identity check, so releasing an object that is already pooled skips the hooks and
            // does not store it twice.
            for (Object remainObj : this.pool) {
                if (remainObj == obj) {
                    return;
                }
            }
        }

        if (obj instanceof Releasable) {
            ((Releasable)obj).onRelease();
        }

        this.factory.release(obj);

        // The hooks ran without the lock, so another thread may have pooled the same object in the
        // meantime; check again.
        synchronized(this.lock) {
            for (Object remainObj : this.pool) {
                if (remainObj == obj) {
                    return;
                }
            }
            // When the pool is full the object is dropped, even though its hooks have already run.
            if (this.pool.size() < this.maxSize) {
                this.pool.add(obj);
            }
            if (this.pool.size() > this.maxSize) {
                pool.remove(pool.size() - 1);
            }
        }
    }
}
