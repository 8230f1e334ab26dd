/*
 * Maps sixteen required child views of a form layout onto final typed fields under a
 * ConstraintLayout root. These are four TextInputEditTexts, four TextInputLayouts, two guidelines,
 * a title, subtitle and caption, a divider, a button and a nested footer bar. bind resolves the
 * IDs in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * It passes the footer to ButtonBarBinding.bind so that the footer's two buttons are checked as
 * well. ScrollFormPageBinding nests the finished holder.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.event.ViewIds;

public final class FormBinding implements ViewBinding {
    /** Root view bound by this binding. */
    public final ConstraintLayout root;

    public final MaterialButton button;

    public final TextInputEditText textInput;

    public final TextInputLayout textInputLayout;

    public final TextInputEditText textInput2;

    public final TextInputLayout textInputLayout2;

    /**
     * Guidelines are required like any other child, so a layout without them fails to bind even
     * though a Guideline draws nothing.
     */
    public final Guideline guideline;

    public final Guideline guideline2;

    public final TextInputEditText textInput3;

    public final TextInputLayout textInputLayout3;

    public final AppCompatTextView title;

    public final TextInputEditText textInput4;

    public final TextInputLayout textInputLayout4;

    /**
     * Typed as plain View, so a widget of any class carrying this ID satisfies the lookup.
     */
    public final View divider;

    public final AppCompatTextView subtitle;

    /**
     * A nested binding rather than a view: its root is the footer LinearLayout, and it exposes
     * leftButton and rightButton.
     */
    public final ButtonBarBinding footerButtons;

    public final AppCompatTextView caption;

    /**
     * Stores views already resolved and performs no lookups or checks, so the non-null guarantee
     * holds only for instances created by bind.
     */
    public FormBinding(ConstraintLayout root, MaterialButton button, TextInputEditText textInput, TextInputLayout textInputLayout, TextInputEditText textInput2, TextInputLayout textInputLayout2, Guideline guideline, Guideline guideline2, TextInputEditText textInput3, TextInputLayout textInputLayout3, AppCompatTextView title, TextInputEditText textInput4, TextInputLayout textInputLayout4, View divider, AppCompatTextView subtitle, ButtonBarBinding footerButtons, AppCompatTextView caption) {
        this.root = root;
        this.button = button;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
        this.textInput2 = textInput2;
        this.textInputLayout2 = textInputLayout2;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.textInput3 = textInput3;
        this.textInputLayout3 = textInputLayout3;
        this.title = title;
        this.textInput4 = textInput4;
        this.textInputLayout4 = textInputLayout4;
        this.divider = divider;
        this.subtitle = subtitle;
        this.footerButtons = footerButtons;
        this.caption = caption;
    }

    /**
     * Returns ConstraintLayout rather than View, narrowing the ViewBinding signature so callers
     * need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The single id variable is reassigned before each lookup, so the failure message names the ID
     * just tried. Order decides which error appears: with both textInput2 and caption absent, the
     * error names textInput2 because it is reached first.
     */
    public static FormBinding bind(View view) {
        int id;
        id = ViewIds.button;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInput;
        TextInputEditText textInput = ViewBindings.findChildViewById(view, id);
        if (textInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInputLayout;
        TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, id);
        if (textInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInput2;
        TextInputEditText textInput2 = ViewBindings.findChildViewById(view, id);
        if (textInput2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInputLayout2;
        TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(view, id);
        if (textInputLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.guideline;
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.guideline2;
        Guideline guideline2 = ViewBindings.findChildViewById(view, id);
        if (guideline2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInput3;
        TextInputEditText textInput3 = ViewBindings.findChildViewById(view, id);
        if (textInput3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInputLayout3;
        TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(view, id);
        if (textInputLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.title;
        AppCompatTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInput4;
        TextInputEditText textInput4 = ViewBindings.findChildViewById(view, id);
        if (textInput4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.textInputLayout4;
        TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(view, id);
        if (textInputLayout4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = ViewIds.subtitle;
        AppCompatTextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The footer is first found as an untyped View and then handed to ButtonBarBinding.bind.
        // That call searches beneath the footer for its two buttons and casts it to LinearLayout.
        // A missing inner button therefore throws from the nested call, naming the inner ID,
        // before caption is checked.
        id = ViewIds.footerButtons;
        View footerButtonsView = ViewBindings.findChildViewById(view, id);
        if (footerButtonsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        ButtonBarBinding footerButtons = ButtonBarBinding.bind(footerButtonsView);

        id = ViewIds.caption;
        AppCompatTextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The cast comes last, so a root that is not a ConstraintLayout raises ClassCastException
        // only after all sixteen children have been found.
        return new FormBinding((ConstraintLayout) view, button, textInput, textInputLayout, textInput2, textInputLayout2, guideline, guideline2, textInput3, textInputLayout3, title, textInput4, textInputLayout4, divider, subtitle, footerButtons, caption);
    }

}
