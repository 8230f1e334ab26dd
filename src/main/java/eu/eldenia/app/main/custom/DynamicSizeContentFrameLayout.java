package eu.eldenia.app.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Visible only once both content and size are ready; losing either hides it at once. 0 is
 * View.VISIBLE and 8 is View.GONE.
 */
public final class DynamicSizeContentFrameLayout extends FrameLayout {
    private boolean contentReady;
    private boolean sizeReady;

    public DynamicSizeContentFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public DynamicSizeContentFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * The two ready calls may come in either order; whichever arrives second makes the view
     * visible.
     */
    public final void onContentReady() {
        if (this.sizeReady) {
            setVisibility(0);
        }
        this.contentReady = true;
    }

    /**
     * GONE rather than INVISIBLE, so the frame takes no layout space while it waits.
     */
    public final void onContentLost() {
        this.contentReady = false;
        setVisibility(8);
    }

    public final void onSizeReady() {
        this.sizeReady = true;
        if (this.contentReady) {
            setVisibility(0);
        }
    }

    public final void onSizeLost() {
        this.sizeReady = false;
        setVisibility(8);
    }
}
