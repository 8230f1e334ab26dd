/*
 * String format that encodes values through a Serializer and decodes raw text through a
 * Deserializer, with a SerializersModule from Annotated.
 */
package serialization;

public interface TextFormat extends Annotated {

    String encode(Serializer serializer, Object value);

    Object decode(Deserializer deserializer, String raw);
}
