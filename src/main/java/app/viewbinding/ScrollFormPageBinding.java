/*
 * Wraps FormBinding in a ScrollView. bind finds the required formContent child, binds it as a full
 * form, and stores both.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

public final class ScrollFormPageBinding implements ViewBinding {
    public final ScrollView root;

    public final FormBinding content;

    public ScrollFormPageBinding(ScrollView root, FormBinding content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * Binding cascades three levels: this root, the form under formContent, and the footer bar
     * inside the form. A missing view at any level aborts the whole call, and the ScrollView cast
     * runs only after the nested binds return.
     */
    public static ScrollFormPageBinding bind(View rootView) {
        int id;
        FormBinding content;
        id = ViewIds.formContent;
        View content_view = ViewBindings.findChildViewById(rootView, id);
        if (content_view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        content = FormBinding.bind(content_view);

        return new ScrollFormPageBinding((ScrollView) rootView, content);
    }

}
