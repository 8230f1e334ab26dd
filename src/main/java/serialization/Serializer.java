/*
 * Writes one value to a kotlinx.serialization Encoder and describes its shape with a
 * SerialDescriptor.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface Serializer {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
