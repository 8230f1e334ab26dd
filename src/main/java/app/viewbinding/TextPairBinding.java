/*
 * Exposes two required text views, titleView and subtitleView, from a layout. bind finds each by
 * ID, throws a NullPointerException naming the first one absent, and keeps the root as given.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

/**
 * Binds two required text views under a root of any View type, so the root needs no cast.
 */
public final class TextPairBinding implements ViewBinding {
    /** Root view bound by this binding. */
    public final View root;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public TextPairBinding(View root, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * titleView is checked first, so when both children are missing the error names the titleView
     * ID.
     */
    public static TextPairBinding bind(View view) {
        int id;
        id = ViewIds.titleView;
        AppCompatTextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // subtitleView is filled from the child with ViewIds.caption. A layout must therefore
        // carry a caption view for this binding to succeed, and the error names caption when it is
        // absent.
        id = ViewIds.caption;
        AppCompatTextView subtitleView = ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new TextPairBinding(view, titleView, subtitleView);
    }

}
