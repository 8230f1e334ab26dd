package eu.eldenia.app.feature.icefishing.injection.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for LocationCalculator.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CentroidLocation {
}
