/*
 * Runtime-retained marker annotation with no members, so reflection can detect it.
 */
package eu.eldenia.app.feature.promotions.distancetosonar.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DistanceToSonarPromotion {
}
