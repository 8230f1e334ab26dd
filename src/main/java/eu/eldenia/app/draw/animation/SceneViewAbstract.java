/*
 * A SurfaceView base class that measures itself on layout and passes its size to a depth ruler.
 * Each constructor installs a DefaultDepthRuler built from the view's context, and a subclass can
 * replace it through setDepthRuler. On each changed layout, or on the first layout, onLayout reads
 * the top and bottom margin dimensions and records the width and full height. It then derives the
 * usable height between the margins. Getters and setters expose these values to subclasses, so
 * drawing code works from the same measurements the ruler received.
 */
package eu.eldenia.app.draw.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import eu.eldenia.app.draw.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SceneViewAbstract extends SurfaceView {
    private int depthRangeMarginTop;
    private int depthRangeMarginBottom;
    /**
     * Full view height as last measured in onLayout, margins included.
     */
    private int heightOrig;
    /**
     * Full height minus both margins. Subclasses read it through getHeight$draw_release, not
     * View.getHeight, which still reports the full height.
     */
    private int usableHeight;

    protected final int getDepthRangeMarginTop() {
        return this.depthRangeMarginTop;
    }

    protected final void setDepthRangeMarginTop(int n) {
        this.depthRangeMarginTop = n;
    }

    protected final int getDepthRangeMarginBottom() {
        return this.depthRangeMarginBottom;
    }

    protected final void setDepthRangeMarginBottom(int n) {
        this.depthRangeMarginBottom = n;
    }

    protected final int getHeightOrig() {
        return this.heightOrig;
    }

    protected final void setHeightOrig(int n) {
        this.heightOrig = n;
    }

    public final int getHeight$draw_release() {
        return this.usableHeight;
    }

    public final void setHeight$draw_release(int n) {
        this.usableHeight = n;
    }

    public final int getWidth$draw_release() {
        return this.width;
    }

    public final void setWidth$draw_release(int n) {
        this.width = n;
    }

    public final DepthRuler getDepthRuler() {
        return this.depthRuler;
    }

    /**
     * Rejects null with an exception before assigning, so depthRuler is never null after
     * construction.
     */
    public final void setDepthRuler(DepthRuler depthRuler) {
        Intrinsics.checkParameterIsNotNull((Object)depthRuler, (String)"<set-?>");
        this.depthRuler = depthRuler;
    }

    public SceneViewAbstract(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull((Object)context, (String)"context");
        Object companion = DefaultDepthRuler.Companion;
        Context context2 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context2, (String)"context");
        // Every constructor builds the ruler from getContext(), so depthRuler is ready before the
        // first onLayout uses it.
        this.depthRuler = (DepthRuler)new DefaultDepthRuler(context2);
    }

    public SceneViewAbstract(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull((Object)context, (String)"context");
        Intrinsics.checkParameterIsNotNull((Object)attributeSet, (String)"attrs");
        Object companion = DefaultDepthRuler.Companion;
        Context context2 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context2, (String)"context");
        this.depthRuler = (DepthRuler)new DefaultDepthRuler(context2);
    }

    public SceneViewAbstract(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        Intrinsics.checkParameterIsNotNull((Object)context, (String)"context");
        Intrinsics.checkParameterIsNotNull((Object)attributeSet, (String)"attrs");
        Object companion = DefaultDepthRuler.Companion;
        Context context2 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context2, (String)"context");
        this.depthRuler = (DepthRuler)new DefaultDepthRuler(context2);
    }

    /**
     * Starts at 0, so the first onLayout measures even when the changed flag is false.
     */
    private int width = 0;
    private DepthRuler depthRuler;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measures only on a size change or before the first measurement. Otherwise the stored
        // values and the ruler keep their previous state.
        if (changed || this.width == 0) {
            this.depthRangeMarginTop = this.getResources().getDimensionPixelOffset(R.dimen.sonar_scale_margin_top);
            this.depthRangeMarginBottom = this.getResources().getDimensionPixelOffset(R.dimen.sonar_scale_margin_bottom);
            this.width = this.getWidth();
            this.heightOrig = this.getHeight();
            // With a height of 800 and margins of 40 and 60, the usable height is 800 - 40 - 60 =
            // 700. Margins larger than the view give a negative value.
            this.usableHeight = this.heightOrig - this.depthRangeMarginTop - this.depthRangeMarginBottom;
            // The ruler gets the full height here, not usableHeight.
            this.depthRuler.setViewSize(this.width, this.heightOrig);
            // The range length is the ruler's end minus its start. For example, a start of 0 and
            // an end of 30 give a length of 30.
            this.depthRuler.setRangeLength(this.depthRuler.getRangeEnd() - this.depthRuler.getRangeStart());
        }
        // The parent layout runs after the measurements are stored, so anything it triggers sees
        // the new values.
        super.onLayout(changed, left, top, right, bottom);
    }

}
