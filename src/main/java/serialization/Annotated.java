package serialization;

/**
 * Supplies the SerializersModule that the SerializerFactory methods take as their first argument.
 */
public interface Annotated {
    kotlinx.serialization.modules.SerializersModule getSerialAnnotation();
}
