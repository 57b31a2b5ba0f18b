/*
 * Presents an array of ByteStrings as a read-only random-access list; get and getSize read the
 * array directly. The lookup methods return false or -1 for any non-ByteString argument before
 * deferring to the inherited equality search.
 */
package okio;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class F_2 extends AbstractList implements RandomAccess {
  public static final int c;
  public final ByteString[] a;
  public final int[] b;

  static {
    c = 0;
  }

  public F_2(ByteString[] a, int[] b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public final boolean contains(Object o) {
    if (!(o instanceof ByteString)) {
      return false;
    }
    return super.contains((ByteString) o);
  }

  @Override
  public final Object get(int i) {
    // An index outside 0 to a.length - 1 throws from the array access itself.
    return this.a[i];
  }

  @Override
  public final int getSize() {
    return this.a.length;
  }

  @Override
  public final int indexOf(Object o) {
    if (!(o instanceof ByteString)) {
      return -1;
    }
    return super.indexOf((ByteString) o);
  }

  @Override
  public final int lastIndexOf(Object o) {
    if (!(o instanceof ByteString)) {
      return -1;
    }
    return super.lastIndexOf((ByteString) o);
  }
}
