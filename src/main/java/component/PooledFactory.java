package component;

/** Makes the objects of a pool and takes them back when they are released. */
public interface PooledFactory {
    Object create();

    void release(Object obj);
}
