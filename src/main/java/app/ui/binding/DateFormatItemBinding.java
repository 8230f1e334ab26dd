/*
 * Gives typed access to a FrameLayout root holding a checkmark image and a title text, either by
 * inflating item_date_format or by looking the two children up under an existing root. inflate
 * never lets the inflater attach, adds the root to parent itself when asked, then hands that root
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

@SuppressWarnings("unused")
public final class DateFormatItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final TextView titleTextView;

    public DateFormatItemBinding(@NonNull FrameLayout root,
                                 @NonNull ImageView checkmark,
                                 @NonNull TextView titleTextView) {
        this.root = root;
        this.checkmark = checkmark;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DateFormatItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the new root itself rather than parent, which bind
        // needs; attaching is done below, and only on request.
        View root = inflater.inflate(R.layout.item_date_format, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateFormatItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        missingId:
        {
            // checkmark is checked first, so if both children are missing only checkmark is named
            // in the error.
            id = R.id.checkmark;
            ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws a ClassCastException.
            return new DateFormatItemBinding((FrameLayout) rootView, checkmark, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
