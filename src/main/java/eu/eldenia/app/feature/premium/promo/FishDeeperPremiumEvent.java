/*
 * Models the user actions the premium promo screen sends to its view model as a closed set of
 * stateless cases. Each case is a nested final class with a private constructor and one shared
 * INSTANCE, so callers pass singletons rather than new objects.
 */
package eu.eldenia.app.feature.premium.promo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FishDeeperPremiumEvent {

    public static final class OnViewCreated extends FishDeeperPremiumEvent {
        /**
         * Being stateless, one instance serves every dispatch of this event.
         */
        public static final OnViewCreated INSTANCE = new OnViewCreated();

        private OnViewCreated() {
            super(null);
        }
    }

    public static final class OnCloseClicked extends FishDeeperPremiumEvent {
        public static final OnCloseClicked INSTANCE = new OnCloseClicked();

        private OnCloseClicked() {
            super(null);
        }
    }

    public static final class OnGetItNowClicked extends FishDeeperPremiumEvent {
        public static final OnGetItNowClicked INSTANCE = new OnGetItNowClicked();

        private OnGetItNowClicked() {
            super(null);
        }
    }


    public static final class OnLearnMoreClicked extends FishDeeperPremiumEvent {
        public static final OnLearnMoreClicked INSTANCE = new OnLearnMoreClicked();

        private OnLearnMoreClicked() {
            super(null);
        }
    }

    private FishDeeperPremiumEvent() {
    }

    /**
     * Each nested case calls this constructor with a null marker; the marker is never read, and
     * the call just forwards to the private no-argument constructor.
     */
    public FishDeeperPremiumEvent(DefaultConstructorMarker marker) {
        this();
    }

}
