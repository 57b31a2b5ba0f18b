/*
 * Stand-in for kotlinx.serialization's renamed SerialDescriptor, named by app.serialization.ValueSerializer:
 * the library's public SerialDescriptor under the called name.
 */
package descriptors;

public interface TypeDescriptor extends kotlinx.serialization.descriptors.SerialDescriptor {
}
