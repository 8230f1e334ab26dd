package serialization;

/**
 * Supplies the ut.b_2 value that the SerializerFactory methods take as their first argument.
 */
public interface Annotated {
    ut.b_2 getSerialAnnotation();
}
