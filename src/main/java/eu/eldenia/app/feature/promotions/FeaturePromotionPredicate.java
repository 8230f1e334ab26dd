/*
 * Asks, as a suspending call, whether a feature promotion should display.
 */
package eu.eldenia.app.feature.promotions;

import kotlin.coroutines.Continuation;

public interface FeaturePromotionPredicate {
   Object shouldDisplay(Continuation<? super Boolean> continuation);
}
