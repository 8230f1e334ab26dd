/*
 * Events for the agreement detail screen. SetAgreement carries the agreement to show.
 * RejectConfirmed, RejectClicked and AgreeClicked carry no data and are singletons reached through
 * INSTANCE, so they can be compared by identity.
 */
package eu.eldenia.app.feature.accounts.agreements.detail;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AgreementEvent {

    /**
     * Being private, this constructor can be called only from the nested subclasses below; the
     * marker constructor just delegates to it.
     */
    private AgreementEvent() {
    }

    public AgreementEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class SetAgreement extends AgreementEvent {
        private final Agreement agreement;

        public SetAgreement(final Agreement agreement) {
            super();
            // A null agreement throws here, so getAgreement never returns null.
            Intrinsics.checkNotNullParameter(agreement, "agreement");
            this.agreement = agreement;
        }

        public final Agreement getAgreement() {
            return agreement;
        }
    }

    public static final class RejectConfirmed extends AgreementEvent {
        public static final RejectConfirmed INSTANCE = new RejectConfirmed();

        private RejectConfirmed() {
            super();
        }
    }

    public static final class RejectClicked extends AgreementEvent {
        public static final RejectClicked INSTANCE = new RejectClicked();

        private RejectClicked() {
            super();
        }
    }

    public static final class AgreeClicked extends AgreementEvent {
        public static final AgreeClicked INSTANCE = new AgreeClicked();

        private AgreeClicked() {
            super();
        }
    }
}
