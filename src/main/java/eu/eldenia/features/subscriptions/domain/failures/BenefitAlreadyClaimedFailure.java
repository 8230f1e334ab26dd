/*
 * A Failure subtype whose only state is an optional cause, which getCause returns. The no-argument
 * constructor goes through the mask constructor with bit 0 set, so its cause is null.
 */
package eu.eldenia.features.subscriptions.domain.failures;

import kotlin.jvm.internal.DefaultConstructorMarker;

import eu.eldenia.core.error.Failure;

public final class BenefitAlreadyClaimedFailure extends Failure {
    private final Throwable cause;

    public BenefitAlreadyClaimedFailure() {
        this(null, 1, null);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public BenefitAlreadyClaimedFailure(Throwable cause) {
        this.cause = cause;
    }

    // Bit 0 of the mask selects the default (null) cause.
    public BenefitAlreadyClaimedFailure(Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 gives 1 & 1 = 1, so the given cause is dropped for null. Mask 0 keeps
        // the given cause.
        this((mask & 1) != 0 ? null : cause);
    }
}
