/*
 * Binds a ScrollView root whose required child under ViewIds.paletteContent is passed to
 * ColorPaletteListViewModel.bind, and keeps the result as content.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.event.ViewIds;

public final class ScrollFormBinding implements ViewBinding {
    public final ScrollView root;

    public final ColorPaletteListViewModel content;

    public ScrollFormBinding(ScrollView root, ColorPaletteListViewModel content) {
        this.root = root;
        this.content = content;
    }

    @Override
    public ScrollView getRoot() {
        return root;
    }

    /**
     * A missing paletteContent child throws a NullPointerException naming that ID. Otherwise the
     * nested bind runs first and any exception from it propagates, so the root is cast to
     * ScrollView last.
     */
    public static ScrollFormBinding bind(View rootView) {
        int id;
        ColorPaletteListViewModel content;
        id = ViewIds.paletteContent;
        View content_view = ViewBindings.findChildViewById(rootView, id);
        if (content_view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        content = ColorPaletteListViewModel.bind(content_view);

        return new ScrollFormBinding((ScrollView) rootView, content);
    }

}
