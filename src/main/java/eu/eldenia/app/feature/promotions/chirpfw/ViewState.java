/*
 * UI states for the screen. None carries nothing and has one shared instance, while Ready carries
 * a title text and is created anew for each value. Both pass null to the base's marker
 * constructor, which delegates to the private no-op one.
 */
package eu.eldenia.app.feature.promotions.chirpfw;

import io.uniflow.core.flow.data.UIState;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState extends UIState {
    private ViewState() {
        // No op
    }

    public ViewState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class None extends ViewState {
        public static final None INSTANCE = new None();

        private None() {
            super(null);
        }
    }

    public static final class Ready extends ViewState {
        /**
         * Set once in the constructor and read-only afterwards, and it may be null if the caller
         * passes null.
         */
        private final String titleText;

        public Ready(final String titleText) {
            super(null);
            this.titleText = titleText;
        }

        public final String getTitleText() {
            return this.titleText;
        }
    }
}
