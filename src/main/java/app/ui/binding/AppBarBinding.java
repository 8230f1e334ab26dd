/*
 * Holds final references to the views under one ConstraintLayout root, found once in an inflated
 * tree so callers skip repeated id lookups. bind looks up five children in a fixed order and wraps
 * two of them in their own binding classes. It calls the constructor only when every lookup
 * succeeds. The first child it cannot find ends the walk with a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import eu.eldenia.fishdeeper.R;

@SuppressWarnings("unused")
public final class AppBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final WeatherForecastScreenBinding contentView;

    @NonNull
    public final View separator;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final OutdatedDataWarningBinding warningView;

    public AppBarBinding(@NonNull ConstraintLayout root,
                         @NonNull AppBarLayout appBarLayout,
                         @NonNull WeatherForecastScreenBinding contentView,
                         @NonNull View separator,
                         @NonNull MaterialToolbar toolbar,
                         @NonNull OutdatedDataWarningBinding warningView) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.contentView = contentView;
        this.separator = separator;
        this.toolbar = toolbar;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the error code below only when a view is missing.
        missingId:
        {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            // The nested bind runs at once, before the later lookups, so any failure it raises
            // comes ahead of the checks on separator, toolbar and warningView.
            WeatherForecastScreenBinding binding_contentView = WeatherForecastScreenBinding.bind(contentView);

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

            id = R.id.warningView;
            View warningView = ViewBindings.findChildViewById(rootView, id);
            if (warningView == null) {
                break missingId;
            }
            OutdatedDataWarningBinding binding_warningView = OutdatedDataWarningBinding.bind(warningView);

            // rootView must itself be a ConstraintLayout; any other type fails this cast with a
            // ClassCastException, even after every child was found.
            return new AppBarBinding((ConstraintLayout) rootView, appBarLayout,
                    binding_contentView, separator, toolbar, binding_warningView);
        }
        // id still holds the lookup that failed: if only separator is absent, the message carries
        // the resource name of R.id.separator, in package:id/separator form. The String can reuse
        // the label's name because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
