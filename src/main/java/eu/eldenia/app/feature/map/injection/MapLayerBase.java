/*
 * Runtime-retained marker annotation without members; only its presence carries meaning.
 */
package eu.eldenia.app.feature.map.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MapLayerBase {
}
