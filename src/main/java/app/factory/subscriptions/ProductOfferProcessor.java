/*
 * Same shape as ProductOfferFetcher: one fetchOffer method taking a ProductOffer and a
 * Continuation, returning Object.
 */
package app.factory.subscriptions;

import app.async.ContinuationInvocable;
import kotlin.coroutines.Continuation;
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer;

public interface ProductOfferProcessor extends ContinuationInvocable {
    Object fetchOffer(ProductOffer productOffer, Continuation continuation);
}
