/*
 * A Failure subtype that wraps one Throwable, set at construction and returned as is by getCause.
 */
package eu.eldenia.features.subscriptions.domain.failures;

import eu.eldenia.core.error.Failure;

public final class BillingClientFailure extends Failure {
    private final Throwable cause;

    public BillingClientFailure(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
