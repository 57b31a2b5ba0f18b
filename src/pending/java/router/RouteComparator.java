package router;

import java.util.Comparator;

/**
 * A comparator chosen by kind: 8 orders byte arrays by length (ByteArrayPool keeps its buffers
 * sorted by it).
 */
public final class RouteComparator implements Comparator<Object> {
    public final int kind;

    public RouteComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(((byte[]) a).length, ((byte[]) b).length);
    }
}
