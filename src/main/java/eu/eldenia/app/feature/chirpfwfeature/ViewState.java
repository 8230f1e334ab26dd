/*
 * The closed set of UI states that ChirpFwFeatureActivity renders. The private constructor keeps
 * the subtypes to the nested ones.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import io.uniflow.core.flow.data.UIState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewState
extends UIState {
    private ViewState() {
    }

    public ViewState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Carries the text for the description view. A null text is rejected at construction.
     */
    public static final class SetData
    extends ViewState {
        private final String text;

        public final String getText() {
            return this.text;
        }

        public SetData(String text) {
            super(null);
            Intrinsics.checkParameterIsNotNull(text, "text");
            this.text = text;
        }
    }

    /**
     * The starting state. On seeing it, the activity dispatches LoadDataAction.
     */
    public static final class None
    extends ViewState {
        public static final None INSTANCE;

        private None() {
            super(null);
        }

        static {
            None none;
            INSTANCE = none = new None();
        }
    }

}
