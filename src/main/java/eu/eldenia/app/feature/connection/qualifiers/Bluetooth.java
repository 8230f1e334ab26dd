package eu.eldenia.app.feature.connection.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bluetooth connection specific variables
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Bluetooth {
}
