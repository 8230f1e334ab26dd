/*
 * Adds no members; its contract comes from ContinuationInvocable.
 */
package app.factory.subscriptions;

import app.async.ContinuationInvocable;

public interface OfferPurchaseAction extends ContinuationInvocable {
}
