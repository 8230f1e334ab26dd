/*
 * Runtime annotation naming a KSerializer class. When left unset, with() returns the KSerializer
 * interface itself.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlinx.serialization.KSerializer;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
    Class<? extends KSerializer> with() default KSerializer.class;
}
