/*
 * Adds one method on top of ContinuationInvocable; it takes a ProductOffer and a Kotlin
 * Continuation and returns Object.
 */
package app.factory.subscriptions;

import app.async.ContinuationInvocable;
import kotlin.coroutines.Continuation;
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer;

public interface ProductOfferFetcher extends ContinuationInvocable {
    Object fetchOffer(ProductOffer productOffer, Continuation continuation);
}
