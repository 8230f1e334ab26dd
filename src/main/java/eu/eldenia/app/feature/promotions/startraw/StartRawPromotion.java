/*
 * Marker annotation with runtime retention, so it stays visible to reflection.
 */
package eu.eldenia.app.feature.promotions.startraw;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StartRawPromotion {
}
