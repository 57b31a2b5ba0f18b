/*
 * Extends P_2 and ReadableByteChannel into a reading interface that also exposes its Buffer, an
 * InputStream view and a peek returning a BufferedSource. It declares calls to request, require or skip a byte
 * count and to check for exhaustion, along with reads of single bytes, byte arrays, ByteStrings,
 * numbers, strings and strict UTF-8 lines. Several of these declare EOFException.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface n_2 extends P_2, ReadableByteChannel {
  boolean c(long position, ByteString byteString);

  boolean exhausted();

  Buffer getBuffer();

  void i(Buffer sink, long byteCount) throws EOFException;

  long indexOf(byte value, long fromIndex, long toIndex);

  InputStream inputStream();

  long l(Sink target);

  int p(F_2 byteStrings);

  BufferedSource peek();

  byte readByte();

  byte[] readByteArray();

  ByteString readByteString();

  ByteString readByteString(long byteCount);

  long readDecimalLong() throws EOFException;

  void readFully(byte[] sink) throws EOFException;

  long readHexadecimalUnsignedLong() throws EOFException;

  int readInt();

  int readIntLe();

  long readLong() throws EOFException;

  long readLongLe() throws EOFException;

  short readShort() throws EOFException;

  String readString(Charset charset);

  String readUtf8(long byteCount);

  String readUtf8LineStrict() throws EOFException;

  String readUtf8LineStrict(long limit) throws EOFException;

  boolean request(long byteCount);

  void require(long byteCount);

  void skip(long byteCount) throws EOFException;
}
