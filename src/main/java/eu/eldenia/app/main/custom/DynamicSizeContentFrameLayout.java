/*
 * A FrameLayout that shows or hides itself based on two flags. Callers report content and size
 * readiness separately. Each "ready" call can make the view VISIBLE, and each "lost" call makes it
 * GONE.
 */
package eu.eldenia.app.main.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Visible only once both content and size are ready; losing either hides it at once.
 */
public final class DynamicSizeContentFrameLayout extends FrameLayout {
    /**
     * Both flags start false. Before the first lost call, the view keeps whatever visibility it
     * was inflated with.
     */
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
     * Either ready call may come first. For example, onSizeReady followed by onContentReady makes
     * the view visible on the second call. This method never hides the view.
     */
    public final void onContentReady() {
        if (this.sizeReady) {
            setVisibility(VISIBLE);
        }
        this.contentReady = true;
    }

    public final void onContentLost() {
        this.contentReady = false;
        setVisibility(GONE);
    }

    public final void onSizeReady() {
        this.sizeReady = true;
        if (this.contentReady) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the view even if content is still ready, and repeated calls are harmless.
     */
    public final void onSizeLost() {
        this.sizeReady = false;
        setVisibility(GONE);
    }
}
