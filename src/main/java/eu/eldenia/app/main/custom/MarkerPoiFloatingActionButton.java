/*
 * An image button that cycles through four ButtonState values, animating its rotation and scale on
 * each change. A click moves to the next state, and setState forces one from outside. Both report
 * the resulting state to a single optional listener. The button starts Collapsed and registers
 * itself as its own click listener, so clicks need no outside wiring.
 */
package eu.eldenia.app.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MarkerPoiFloatingActionButton extends AppCompatImageButton implements View.OnClickListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null until setOnStateChangeListener is called, and state changes before then are not
     * reported. A later call replaces the listener rather than adding one.
     */
    private Function1<? super ButtonState, Unit> stateListener;
    /**
     * Starts as Collapsed, so the first click moves to Expanded.
     */
    private ButtonState state = ButtonState.Collapsed.INSTANCE;

    /**
     * Each state is one singleton. That is why the code can compare states by equality, with no
     * data attached.
     */
    public static abstract class ButtonState {

        public static final class Collapsed extends ButtonState {
            public static final Collapsed INSTANCE = new Collapsed();

            private Collapsed() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class Expanded extends ButtonState {
            public static final Expanded INSTANCE = new Expanded();

            private Expanded() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class Shown extends ButtonState {
            public static final Shown INSTANCE = new Shown();

            private Shown() {
                super((DefaultConstructorMarker) null);
            }
        }

        public static final class Hidden extends ButtonState {
            public static final Hidden INSTANCE = new Hidden();

            private Hidden() {
                super((DefaultConstructorMarker) null);
            }
        }

        private ButtonState() {
        }

        public ButtonState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Only the two-argument constructor exists, so the button is meant to be created from a
     * layout.
     */
    public MarkerPoiFloatingActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setOnClickListener(this);
    }

    public final void setOnStateChangeListener(Function1<? super ButtonState, Unit> stateListener) {
        Intrinsics.checkParameterIsNotNull(stateListener, "stateListener");
        this.stateListener = stateListener;
    }

    /**
     * Shown animates to 45 degrees at 0.85 scale. The other three states animate to 0 degrees at
     * full scale, including Expanded, which differs from the 45 degrees a click gives it. The
     * listener is called even when the new state equals the current one.
     */
    public final void setState(ButtonState buttonState) {
        Intrinsics.checkParameterIsNotNull(buttonState, "newState");
        this.state = buttonState;
        if (buttonState instanceof ButtonState.Collapsed) {
            animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).start();
        } else if (buttonState instanceof ButtonState.Expanded) {
            animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).start();
        } else if (buttonState instanceof ButtonState.Shown) {
            animate().rotation(45.0f).scaleX(0.85f).scaleY(0.85f).start();
        } else if (buttonState instanceof ButtonState.Hidden) {
            animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).start();
        }
        Function1<? super ButtonState, Unit> listener = this.stateListener;
        if (listener != null) {
            listener.invoke(this.state);
        }
    }

    /**
     * State is saved before the listener runs, so the listener sees the new state through the
     * argument. The animation has already started inside nextState.
     */
    @Override
    public void onClick(View view) {
        this.state = nextState();
        Function1<? super ButtonState, Unit> listener = this.stateListener;
        if (listener != null) {
            listener.invoke(this.state);
        }
    }

    /**
     * Besides choosing the next state, this starts its animation. The transitions are Collapsed to
     * Expanded (rotate to 45), Expanded to Collapsed (0), Shown to Hidden (0), and Hidden to
     * Expanded (45). Every click animation uses full scale, so leaving Shown undoes its 0.85
     * shrink.
     */
    private final ButtonState nextState() {
        ButtonState current = this.state;
        if (Intrinsics.areEqual(current, ButtonState.Collapsed.INSTANCE)) {
            animate().rotation(45.0f).scaleX(1.0f).scaleY(1.0f).start();
            return ButtonState.Expanded.INSTANCE;
        } else if (Intrinsics.areEqual(current, ButtonState.Expanded.INSTANCE)) {
            animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).start();
            return ButtonState.Collapsed.INSTANCE;
        } else if (Intrinsics.areEqual(current, ButtonState.Shown.INSTANCE)) {
            animate().rotation(0.0f).scaleX(1.0f).scaleY(1.0f).start();
            return ButtonState.Hidden.INSTANCE;
        } else if (Intrinsics.areEqual(current, ButtonState.Hidden.INSTANCE)) {
            animate().rotation(45.0f).scaleX(1.0f).scaleY(1.0f).start();
            return ButtonState.Expanded.INSTANCE;
        } else {
            // Reached only if the state is some ButtonState other than the four singletons.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * An empty holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
