/*
 * Binds a ScrollView root whose required child under ViewIds.content is bound through
 * ContentBinding.bind, so the scroll wrapper and its inner binding are created together.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

public final class ScrollContentBinding implements ViewBinding {
    public final ScrollView root;

    public final ContentBinding content;

    public ScrollContentBinding(ScrollView root, ContentBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * The child is found as a plain View and passed on, and any error raised inside
     * ContentBinding.bind propagates unchanged. The ScrollView cast happens only after that nested
     * bind returns.
     */
    public static ScrollContentBinding bind(View rootView) {
        int id;
        ContentBinding content;
        id = ViewIds.content;
        View content_view = ViewBindings.findChildViewById(rootView, id);
        if (content_view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        content = ContentBinding.bind(content_view);

        return new ScrollContentBinding((ScrollView) rootView, content);
    }

}
