package serialization.json;

import composite.CompositeEncoder;

import kotlinx.serialization.encoding.Encoder;

/**
 * Encoder that also encodes composite values and exposes the Json instance it uses.
 */
public interface JsonOutputEncoder extends Encoder, CompositeEncoder {
    Json getJson();
}
