/*
 * Stand-in for kotlinx.serialization's renamed Decoder, named by app.serialization.ValueSerializer:
 * the library's public Decoder under the called name.
 */
package encoding;

public interface ValueDecoder extends kotlinx.serialization.encoding.Decoder {
}
