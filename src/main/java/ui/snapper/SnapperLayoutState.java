/*
 * Abstract layout state for snapping: it reports fling and snap status, start and end indices,
 * viewport size, item offsets and the current item info, and computes an integer fling offset from
 * an offset, a decay spec and a velocity.
 */
package ui.snapper;

import androidx.compose.animation.core.DecayAnimationSpec;

public abstract class SnapperLayoutState
{
    public abstract boolean isFlinging();

    public abstract boolean isSnapping();

    public abstract int getStartIndex();

    public abstract int getEndIndex();

    public abstract int getViewportSize();

    public abstract int calculateFlingOffset(
            float offset,
            DecayAnimationSpec<Float> decay,
            float velocity
    );

    public abstract int getItemOffset(int index);

    public abstract SnapperLayoutItemInfo getLayoutInfo();


}
