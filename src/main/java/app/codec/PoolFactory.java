/*
 * Creates objects for an ObjectPool and cleans each one up when it is released.
 */
package app.codec;

public interface PoolFactory 
{
    Object create();

    void release(Object obj);
}
