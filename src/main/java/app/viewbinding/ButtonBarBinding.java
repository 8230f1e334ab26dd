/*
 * Holds typed references to a horizontal bar's two required MaterialButtons under a LinearLayout
 * root. The static bind looks up both buttons by ID and throws a NullPointerException naming any
 * ID it cannot find. Only then does it cast the root and build the immutable holder. FormBinding
 * reuses this class for its footer.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.event.ViewIds;

public final class ButtonBarBinding implements ViewBinding {
    /** Root view bound by this binding. */
    public final LinearLayout root;

    public final MaterialButton leftButton;

    public final MaterialButton rightButton;

    public ButtonBarBinding(LinearLayout root, MaterialButton leftButton, MaterialButton rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The left button is checked first, so when both are absent the error names the left ID. A
     * root that is not a LinearLayout fails with ClassCastException, and only after both lookups
     * succeed.
     */
    public static ButtonBarBinding bind(View view) {
        int id;
        id = ViewIds.leftButton;
        MaterialButton leftButton = ViewBindings.findChildViewById(view, id);
        if (leftButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.rightButton;
        MaterialButton rightButton = ViewBindings.findChildViewById(view, id);
        if (rightButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new ButtonBarBinding((LinearLayout) view, leftButton, rightButton);
    }

}
