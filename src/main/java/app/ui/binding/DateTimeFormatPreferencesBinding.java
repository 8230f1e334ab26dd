/*
 * Gathers the views of a preferences layout with two rows: a date format row with a title and
 * subtitle, and a time format row with a title, a subtitle and a SwitchCompat. bind fetches all
 * seven children by id, and each null check jumps to a shared error path that throws with the
 * resource name of the missing id. Only when every lookup succeeds is the root cast to
 * LinearLayout and passed to the constructor. The instance then just exposes these references,
 * with getRoot returning the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

public final class DateTimeFormatPreferencesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView dateFormatSubtitle;

    @NonNull
    public final TextView dateFormatTitle;

    /**
     * Row container for the date format; its title and subtitle are stored as fields of their own
     * rather than reached through it.
     */
    @NonNull
    public final ConstraintLayout dateFormatView;

    @NonNull
    public final TextView timeFormatSubtitle;

    /**
     * The only interactive control bound here; the date format row has no matching switch among
     * these fields.
     */
    @NonNull
    public final SwitchCompat timeFormatSwitch;

    @NonNull
    public final TextView timeFormatTitle;

    @NonNull
    public final ConstraintLayout timeFormatView;

    public DateTimeFormatPreferencesBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView dateFormatSubtitle, @NonNull TextView dateFormatTitle,
            @NonNull ConstraintLayout dateFormatView, @NonNull TextView timeFormatSubtitle,
            @NonNull SwitchCompat timeFormatSwitch, @NonNull TextView timeFormatTitle,
            @NonNull ConstraintLayout timeFormatView) {
        this.rootLayout = rootLayout;
        this.dateFormatSubtitle = dateFormatSubtitle;
        this.dateFormatTitle = dateFormatTitle;
        this.dateFormatView = dateFormatView;
        this.timeFormatSubtitle = timeFormatSubtitle;
        this.timeFormatSwitch = timeFormatSwitch;
        this.timeFormatTitle = timeFormatTitle;
        this.timeFormatView = timeFormatView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DateTimeFormatPreferencesBinding bind(@NonNull View rootView) {
        // id is updated before every lookup; because the checks run in declaration order, the
        // message names only the first of several missing views.
        int id;
        missingId:
        {
            id = R.id.preferencesDateFormatSubtitle;
            TextView dateFormatSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (dateFormatSubtitle == null) {
                break missingId;
            }

            id = R.id.preferencesDateFormatTitle;
            TextView dateFormatTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateFormatTitle == null) {
                break missingId;
            }

            id = R.id.preferencesDateFormatView;
            ConstraintLayout dateFormatView = ViewBindings.findChildViewById(rootView, id);
            if (dateFormatView == null) {
                break missingId;
            }

            id = R.id.preferencesTimeFormatSubtitle;
            TextView timeFormatSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatSubtitle == null) {
                break missingId;
            }

            id = R.id.preferencesTimeFormatSwitch;
            SwitchCompat timeFormatSwitch = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatSwitch == null) {
                break missingId;
            }

            id = R.id.preferencesTimeFormatTitle;
            TextView timeFormatTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatTitle == null) {
                break missingId;
            }

            id = R.id.preferencesTimeFormatView;
            ConstraintLayout timeFormatView = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatView == null) {
                break missingId;
            }

            // Casting to LinearLayout can throw ClassCastException, and it runs only after all
            // seven lookups have returned non-null views.
            return new DateTimeFormatPreferencesBinding((LinearLayout) rootView, dateFormatSubtitle,
                    dateFormatTitle, dateFormatView, timeFormatSubtitle, timeFormatSwitch,
                    timeFormatTitle, timeFormatView);
        }
        // Reached only by break missingId; getResourceName maps the stored id to a
        // package:type/entry string, for example one ending in id/preferencesTimeFormatSwitch if
        // the switch was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
