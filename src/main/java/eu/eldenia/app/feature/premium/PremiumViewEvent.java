/*
 * Closed set of view events for the premium screen: three subclasses, each asking PremiumActivity
 * to open one of the promo, active or expired fragments. Each subclass has one shared INSTANCE,
 * and the activity tells them apart with instanceof.
 */
package eu.eldenia.app.feature.premium;

import arch.mvvm.view.event.model.ViewEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PremiumViewEvent extends ViewEvent {
    /**
     * The private constructor limits subclasses to the nested classes, which reach it through the
     * marker constructor.
     */
    private PremiumViewEvent() {
    }

    public PremiumViewEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class OpenPremiumExpiredView extends PremiumViewEvent {
        /**
         * Single shared instance; the private constructor keeps any other from being created.
         */
        public static final PremiumViewEvent.OpenPremiumExpiredView INSTANCE = new PremiumViewEvent.OpenPremiumExpiredView();

        private OpenPremiumExpiredView() {
            super(null);
        }
    }

    public static final class OpenPremiumActiveView extends PremiumViewEvent {
        public static final PremiumViewEvent.OpenPremiumActiveView INSTANCE = new PremiumViewEvent.OpenPremiumActiveView();

        private OpenPremiumActiveView() {
            super(null);
        }
    }

    public static final class OpenPremiumPromoView extends PremiumViewEvent {
        public static final PremiumViewEvent.OpenPremiumPromoView INSTANCE = new PremiumViewEvent.OpenPremiumPromoView();

        private OpenPremiumPromoView() {
            super(null);
        }
    }
}
