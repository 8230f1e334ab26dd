/*
 * An abstract Failure base that stores an int error code, with seven final nested subtypes that
 * each add a message string returned through getMessage. Every subtype constructor takes a message
 * and a code and passes the code up through the public marker constructor, which forwards it to
 * the private one. Callers can tell the kind of failure by its subtype and read the raw numeric
 * code through getErrorCode. No subtype changes the code or checks its range.
 */
package eu.eldenia.features.subscriptions.domain.failures;

import kotlin.jvm.internal.DefaultConstructorMarker;

import eu.eldenia.core.error.Failure;

public abstract class PremiumPurchaseFailure extends Failure {
    private final int errorCode;

    /**
     * This is the only non-private constructor, and every subtype passes null for the marker,
     * which is ignored.
     */
    public PremiumPurchaseFailure(int errorCode, DefaultConstructorMarker marker) {
        this(errorCode);
    }

    private PremiumPurchaseFailure(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns whatever code the subtype received, unchanged and unchecked.
     */
    public final int getErrorCode() {
        return this.errorCode;
    }

    public static final class UnknownFailure extends PremiumPurchaseFailure {
        private final String message;

        /**
         * Replaces the Throwable message with the stored string. This override has the same shape
         * in every subtype below.
         */
        @Override
        public String getMessage() {
            return this.message;
        }

        /**
         * Takes the message for getMessage and the error code stored in the base class.
         */
        public UnknownFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }

    public static final class NetworkFailure extends PremiumPurchaseFailure {
        private final String message;

        @Override
        public String getMessage() {
            return this.message;
        }

        public NetworkFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }

    public static final class ServiceUnavailableFailure extends PremiumPurchaseFailure {
        private final String message;

        @Override
        public String getMessage() {
            return this.message;
        }

        public ServiceUnavailableFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }

    public static final class ItemUnavailableFailure extends PremiumPurchaseFailure {
        private final String message;

        @Override
        public String getMessage() {
            return this.message;
        }

        public ItemUnavailableFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }

    public static final class CancelledFailure extends PremiumPurchaseFailure {
        private final String message;

        @Override
        public String getMessage() {
            return this.message;
        }

        public CancelledFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }

    public static final class NotSupportedFailure extends PremiumPurchaseFailure {
        private final String message;

        @Override
        public String getMessage() {
            return this.message;
        }

        public NotSupportedFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }

    public static final class VerificationFailure extends PremiumPurchaseFailure {
        private final String message;

        @Override
        public String getMessage() {
            return this.message;
        }

        /**
         * Like each subtype, it stores the message itself and passes only the code to the base
         * constructor.
         */
        public VerificationFailure(String message, int errorCode) {
            super(errorCode, null);
            this.message = message;
        }
    }
}
