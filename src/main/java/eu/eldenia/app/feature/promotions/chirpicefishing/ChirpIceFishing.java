/*
 * Marker annotation with no members, retained at runtime so reflection can read it.
 */
package eu.eldenia.app.feature.promotions.chirpicefishing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ChirpIceFishing {
}
