package serialization.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation kept at runtime that carries an array of name strings, readable through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonNames {
    String[] names();
}
