/*
 * Binds a toolbar layout with an optional app bar plus a required FrameLayout container and
 * MaterialToolbar, keeping the root uncast. bind tries the app bar without any check. It then
 * requires the container and then the toolbar, throwing a NullPointerException that names
 * whichever is missing first.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.event.ViewIds;

public final class ToolbarBinding implements ViewBinding {
    /** Root view bound by this binding. */
    public final View root;

    /** May be null; it is not required by the binding. */
    public final AppBarLayout appBar;

    public final FrameLayout container;

    public final MaterialToolbar toolbar;

    public ToolbarBinding(View root, AppBarLayout appBar, FrameLayout container, MaterialToolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ToolbarBinding bind(View view) {
        int id;
        // Looked up directly with ViewIds.appBar rather than through id, and left unchecked, so
        // its absence never throws. Callers must test appBar for null before use.
        AppBarLayout appBar = ViewBindings.findChildViewById(view, ViewIds.appBar);
        id = ViewIds.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The container is checked before the toolbar, so when both are absent the error names the
        // container ID.
        id = ViewIds.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new ToolbarBinding(view, appBar, container, toolbar);
    }

}
