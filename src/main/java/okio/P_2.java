/*
 * Declares a closeable byte source that reads into a Buffer and exposes a Timeout.
 */
package okio;

import java.io.Closeable;

public interface P_2 extends Closeable {
  long read(Buffer sink, long byteCount);

  Timeout timeout();
}
