/*
 * Hook that ObjectPool.release calls on a returned object before the factory's release and before
 * re-pooling.
 */
package app.codec;

public interface Releasable {
    void onRelease();
}
