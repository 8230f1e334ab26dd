package serialization;

import java.lang.reflect.Type;
import java.util.List;

import kotlinx.serialization.KSerializer;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

import serialization.i_2;
import serialization.j_2;

/**
 * Static entry points with no state of their own; each call is forwarded unchanged to j_2 or i_2.
 */
public abstract class SerializerFactory {
    public static final KSerializer createSerializer(ut.b_2 annotated, KClass kClass, List list) {
        return j_2.c(annotated, kClass, list);
    }

    public static final KSerializer serializerOf(KClass kClass) {
        return j_2.d(kClass);
    }

    /**
     * Java reflection Type inputs go to i_2, while Kotlin class and type inputs go to j_2.
     */
    public static final KSerializer serializerForJavaType(ut.b_2 annotated, Type javaType) {
        return i_2.d(annotated, javaType);
    }

    public static final KSerializer serializerForKType(ut.b_2 annotated, KType kType) {
        return j_2.e(annotated, kType);
    }

    public static final KSerializer nullableSerializerOf(KClass kClass) {
        return j_2.g(kClass);
    }

    public static final KSerializer nullableJavaSerializer(ut.b_2 annotated, Type javaType) {
        return i_2.g(annotated, javaType);
    }

    public static final KSerializer nullableKTypeSerializer(ut.b_2 annotated, KType kType) {
        return j_2.h(annotated, kType);
    }

}
