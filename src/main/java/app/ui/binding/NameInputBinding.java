/*
 * Binds a CoordinatorLayout screen holding a toolbar, a separator and a text input, given as both
 * its layout and its edit field. bind looks up the four children in a fixed order and stops at the
 * first missing one, throwing a NullPointerException that names its id. Otherwise it builds the
 * instance around the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.eldenia.fishdeeper.R;

@SuppressWarnings("unused")
public final class NameInputBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    /**
     * The edit field and its enclosing layout are separate views, and both are required; a missing
     * nameInputEditText is reported before nameInputLayout is checked.
     */
    @NonNull
    public final TextInputEditText nameInputEditText;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final MaterialToolbar toolbar;

    public NameInputBinding(@NonNull CoordinatorLayout root,
                            @NonNull TextInputEditText nameInputEditText,
                            @NonNull TextInputLayout nameInputLayout,
                            @NonNull View separator,
                            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.nameInputEditText = nameInputEditText;
        this.nameInputLayout = nameInputLayout;
        this.separator = separator;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static NameInputBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Any failed lookup below breaks out of this block, skipping the return and reaching the
        // error code after it.
        missingId:
        {
            // The resource ids are snake_case while the fields are camelCase, so renaming a field
            // does not touch the layout id it is bound to.
            id = R.id.name_input_edit_text;
            TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameInputEditText == null) {
                break missingId;
            }

            id = R.id.name_input_layout;
            TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameInputLayout == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be a CoordinatorLayout, or this cast throws a ClassCastException.
            return new NameInputBinding((CoordinatorLayout) rootView, nameInputEditText,
                    nameInputLayout, separator, toolbar);
        }
        // id holds the last lookup attempted, which is the one that failed, so the message names
        // that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
