/*
 * Stand-in for kotlinx.serialization's renamed Encoder, named by app.serialization.ValueSerializer:
 * the library's public Encoder under the called name.
 */
package encoding;

public interface ValueEncoder extends kotlinx.serialization.encoding.Encoder {
}
