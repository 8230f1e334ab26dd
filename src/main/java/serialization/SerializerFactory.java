package serialization;

import java.lang.reflect.Type;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

/**
 * Static entry points with no state of their own; each call is forwarded to kotlinx.serialization's SerializersKt.
 */
public abstract class SerializerFactory {
    public static final KSerializer createSerializer(SerializersModule module, KClass kClass, List typeArgumentsSerializers) {
        return SerializersKt.serializer(module, kClass, typeArgumentsSerializers, false);
    }

    public static final KSerializer serializerOf(KClass kClass) {
        return SerializersKt.serializer(kClass);
    }

    /**
     * Java reflection Type inputs and Kotlin class and type inputs go to the overloads of their own
     * kind.
     */
    public static final KSerializer serializerForJavaType(SerializersModule module, Type javaType) {
        return SerializersKt.serializer(module, javaType);
    }

    public static final KSerializer serializerForKType(SerializersModule module, KType kType) {
        return SerializersKt.serializer(module, kType);
    }

    public static final KSerializer nullableSerializerOf(KClass kClass) {
        return SerializersKt.serializerOrNull(kClass);
    }

    public static final KSerializer nullableJavaSerializer(SerializersModule module, Type javaType) {
        return SerializersKt.serializerOrNull(module, javaType);
    }

    public static final KSerializer nullableKTypeSerializer(SerializersModule module, KType kType) {
        return SerializersKt.serializerOrNull(module, kType);
    }

}
