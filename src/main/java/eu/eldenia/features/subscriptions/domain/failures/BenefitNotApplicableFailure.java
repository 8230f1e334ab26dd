/*
 * A Failure subtype carrying one optional Throwable, which getCause reports. Calling it with no
 * arguments passes mask 1 to the defaults constructor, which leaves the cause null.
 */
package eu.eldenia.features.subscriptions.domain.failures;

import kotlin.jvm.internal.DefaultConstructorMarker;

import eu.eldenia.core.error.Failure;

public final class BenefitNotApplicableFailure extends Failure {
    private final Throwable cause;

    public BenefitNotApplicableFailure() {
        this(null, 1, null);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public BenefitNotApplicableFailure(Throwable cause) {
        this.cause = cause;
    }

    // Bit 0 of the mask selects the default (null) cause.
    public BenefitNotApplicableFailure(Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 makes 1 & 1 nonzero, so null replaces the argument. Mask 0 keeps the
        // argument as the cause.
        this((mask & 1) != 0 ? null : cause);
    }
}
