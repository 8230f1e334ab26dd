/*
 * A FrameLayout that watches touch gestures on their way to its children without taking them:
 * onInterceptTouchEvent always returns false, so events keep reaching the child views. It records
 * where a pointer went down. When the pointer goes up, it calls the optional listener set by
 * setScreenTouchListener if the pointer moved at least 30 pixels along either axis. The extra
 * constructors fill in a null attribute set and a zero style, so the view can be built from code
 * or inflated from layout XML.
 */
package eu.eldenia.app.feature.map.deeper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InterceptIgnoreTouchFrameLayout extends FrameLayout {
    public static final InterceptIgnoreTouchFrameLayout.Companion Companion = new InterceptIgnoreTouchFrameLayout.Companion((DefaultConstructorMarker)null);
    private Function0<Unit> onScreenWasTouchedListener;
    private Float lastY;
    private Float lastX;
    private static final float DELTA_THRESHOLD = 30.0F;

    public final void setScreenTouchListener(Function0<Unit> onScreenWasTouched) {
        this.onScreenWasTouchedListener = onScreenWasTouched;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Masking with 255 keeps only the action code and drops the pointer index bits. 0 is
        // ACTION_DOWN and 1 is ACTION_UP; move, cancel and all other actions are ignored.
        switch(motionEvent.getAction() & 255) {
            case 0:
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                break;
            case 1:
                // Notify the listener when the pointer moved far enough between down and up
                Float lastX = this.lastX;
                // Example: down at x=100 and up at x=75 gives a delta of 25, below 30, so the y
                // axis is checked next. If y moved 40, the listener fires. With no recorded down,
                // the delta is 0.
                float delta = lastX != null ? lastX.floatValue() - motionEvent.getX() : 0.0F;
                movedCheck: {
                    if(!(Math.abs(delta) >= 30.0F)) {
                        Float lastY = this.lastY;
                        delta = lastY != null ? lastY.floatValue() - motionEvent.getY() : 0.0F;
                        if(!(Math.abs(delta) >= 30.0F)) {
                            break movedCheck;
                        }
                    }

                    Function0<Unit> listener = this.onScreenWasTouchedListener;
                    if(listener != null) {
                        listener.invoke();
                    }
                }

                // Clearing after every up means a later up with no down of its own sees a delta of
                // 0 on both axes and never fires the listener.
                this.lastX = (Float)null;
                this.lastY = (Float)null;
        }

        return false;
    }

    public void _$_clearFindViewByIdCache() {
    }

    public InterceptIgnoreTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor passes 6, so both defaults apply.
     */
    public InterceptIgnoreTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public InterceptIgnoreTouchFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public InterceptIgnoreTouchFrameLayout(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
