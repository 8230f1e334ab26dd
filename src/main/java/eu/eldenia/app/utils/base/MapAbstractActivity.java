/*
 * Base activity for screens with a map panel whose width follows a draggable divider; it acts as
 * the listener of a MapController. Subclasses supply the views and react to onMapShown and
 * onMapHidden. Divider positions come in through animateToPosition or the drag callbacks, which
 * place the handles and the back button and then call setPanelOffset. setPanelOffset resizes the
 * container, reports the width through setContentWidth and chooses between shown and hidden. The
 * controller reference is held only until onDestroy.
 */
package eu.eldenia.app.utils.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.drawerlayout.widget.DrawerLayout;

import eu.eldenia.app.utils.view.MapController;
import eu.eldenia.core.presentation.activity.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MapAbstractActivity extends BaseActivity implements MapController.Listener {

    public static final Companion Companion = new Companion(null);
    /**
     * Set by subclasses through setController and cleared in onDestroy, so getController returns
     * null after destruction.
     */
    private MapController mapController;

    protected final void setController(MapController controller) {
        this.mapController = controller;
    }


    protected final MapController getController() {
        return this.mapController;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setToKeepScreenAlwaysOn();
    }

    public static final class Companion {
        private Companion() {

        }public Companion(DefaultConstructorMarker defaultConstructorMarker)
        {
            this();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapController = null;
    }

    @Override
    public void setPanelOffset(float clipWidth) {
        int width;
        // Negative offsets are clamped to 1 pixel rather than 0, and other values are truncated;
        // for example, -5 gives 1 and 240.7 gives 240.
        if (clipWidth < 0.0f) {
            width = 1;
        } else {
            width = (int) clipWidth;
        }
        getContainer().getLayoutParams().width = width;
        getContainer().requestLayout();
        setContentWidth(width);
        // A width of 1, or 0 from an offset below 1, counts as hidden, so any clamped offset
        // reports onMapHidden.
        if (width > 1) {
            onMapShown();
        } else {
            onMapHidden();
        }
    }

    @Override
    public void animateToPosition(float position, boolean bottom) {
        // Half of the back button's width, used to centre the button on a position.
        int buttonW = getBackButton().getWidth() / 2;
        if (bottom) {
            if (position > 0.0f) {
                // A positive target with bottom set snaps to the full screen width. With 1080
                // pixels and a 96-pixel button, the button goes to x 1032, and setPanelOffset
                // below gives the container the whole width.
                position = getResources().getDisplayMetrics().widthPixels;
                getBackButton().animate().x(position - buttonW);
                getLeftHandle().animate().x((position - 2) - getLeftHandle().getWidth());
                getRightHandle().animate().x((position - 2) - getRightHandle().getWidth());
            } else {
                // For a target of zero or less, the handles end just left of the button's centre,
                // and the offset below clamps to 1, which hides the map.
                getBackButton().animate().x(position);
                getLeftHandle().animate().x((position + buttonW) - getLeftHandle().getWidth());
                getRightHandle().animate().x((position + buttonW) - getRightHandle().getWidth());
            }
            updateVisibility(false, false);
        } else {
            getBackButton().animate().x(position - buttonW);
            getLeftHandle().animate().x(position);
            getRightHandle().animate().x(position);
            updateVisibility(false, false);
        }
        // Uses the position as possibly replaced above, so the container width matches where the
        // button was sent.
        setPanelOffset(position);
    }

    @Override
    public void updateVisibility(boolean expanded, boolean collapsed) {
        // Expanded wins when both flags are set. INVISIBLE keeps the layout space.
        if (expanded) {
            getTopPanel().setVisibility(View.VISIBLE);
            getBottomPanel().setVisibility(View.INVISIBLE);
        } else if (collapsed) {
            getTopPanel().setVisibility(View.INVISIBLE);
            getBottomPanel().setVisibility(View.VISIBLE);
        } else {
            getTopPanel().setVisibility(View.INVISIBLE);
            getBottomPanel().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDragStarted(float position) {
        // Each handle is centred on the back button's centre, which is position plus half the
        // button width; integer division drops an odd pixel.
        getLeftHandle().setX((position + (getBackButton().getWidth() / 2)) - (getLeftHandle().getWidth() / 2));
        getRightHandle().setX((position + (getBackButton().getWidth() / 2)) - (getRightHandle().getWidth() / 2));
        // The drawer is locked closed while dragging, so a drawer swipe cannot compete with the
        // divider drag. onDragEnded unlocks it.
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDragEnded(float position) {
        getLeftHandle().setX((position + (getBackButton().getWidth() / 2)) - (getLeftHandle().getWidth() / 2));
        getRightHandle().setX((position + (getBackButton().getWidth() / 2)) - (getRightHandle().getWidth() / 2));
        getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public abstract FrameLayout getContainer();

    public abstract AppCompatImageButton getBackButton();

    public abstract View getLeftHandle();

    public abstract View getRightHandle();

    public abstract View getTopPanel();

    public abstract View getBottomPanel();

    public abstract DrawerLayout getDrawerLayout();

    public abstract void setContentWidth(int width);

    protected abstract void onMapShown();

    protected abstract void onMapHidden();
}
