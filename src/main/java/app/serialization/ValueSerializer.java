/*
 * Converts one value to and from an encoder or decoder, and exposes the TypeDescriptor of the
 * encoded form.
 */
package app.serialization;

import descriptors.TypeDescriptor;
import encoding.ValueDecoder;
import encoding.ValueEncoder;

public interface ValueSerializer 
{
    Object deserialize(ValueDecoder decoder);

    TypeDescriptor getDescriptor();

    void serialize(ValueEncoder encoder, Object value);
}
