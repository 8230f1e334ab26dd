package serialization.json;

import composite.CompositeDecoder;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

/**
 * Decoder that also decodes composite values and exposes its Json instance and the current
 * JsonElement.
 */
public interface JsonInputDecoder extends Decoder, CompositeDecoder {
    Json getJson();

    JsonElement decodeJsonElement();
}
