/*
 * Declares a member-less annotation that is kept at runtime, so reflection can see it.
 */
package eu.eldenia.app.feature.premium.promo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FishDeeperPremium {
}
