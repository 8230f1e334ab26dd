/*
 * Stateless Failure subtype shared through one INSTANCE.
 */
package app.factory.subscriptions;

import app.error2.Failure;

public final class PurchaseFailure extends Failure {
    public static final PurchaseFailure INSTANCE = new PurchaseFailure();
}
