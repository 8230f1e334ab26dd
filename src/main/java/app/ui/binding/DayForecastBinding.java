/*
 * Binds a day row laid out in a ConstraintLayout to fifteen typed child references. Most are text
 * views, and each reading view is paired with a units view, plus two LinearLayouts and an icon.
 * bind looks the children up one by one in a fixed order, stopping at the first id it cannot find
 * and reporting it. It then builds the instance with the cast root passed twice, so root and
 * rootLayout always refer to the same view. Nothing here sets text or reacts to input; callers
 * fill the views through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.fishdeeper.R;

@SuppressWarnings("unused")
public final class DayForecastBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout dayButton;

    @NonNull
    public final LinearLayout dayExtraDataLayout;

    @NonNull
    public final AppCompatTextView dayHumidityTextView;

    @NonNull
    public final AppCompatTextView dayHumidityUnitsTextView;

    @NonNull
    public final AppCompatTextView dayMaxTemperatureTextView;

    @NonNull
    public final AppCompatTextView dayMinTemperatureTextView;

    @NonNull
    public final AppCompatTextView dayPrecipitationTextView;

    @NonNull
    public final AppCompatTextView dayPrecipitationUnitsTextView;

    @NonNull
    public final AppCompatTextView dayPressureTextView;

    @NonNull
    public final AppCompatTextView dayPressureUnitsTextView;

    @NonNull
    public final AppCompatTextView dayTextView;

    @NonNull
    public final AppCompatTextView dayWindTextView;

    @NonNull
    public final AppCompatTextView dayWindUnitsTextView;

    @NonNull
    public final AppCompatImageView forecastIcon;

    /**
     * Same object as root, because bind casts rootView once for each argument. Either field
     * reaches the ConstraintLayout that holds the whole row.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Only stores references and does no null or type checks of its own, so callers that skip bind
     * must pass the views themselves.
     */
    public DayForecastBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout dayButton,
                              @NonNull LinearLayout dayExtraDataLayout,
                              @NonNull AppCompatTextView dayHumidityTextView,
                              @NonNull AppCompatTextView dayHumidityUnitsTextView,
                              @NonNull AppCompatTextView dayMaxTemperatureTextView,
                              @NonNull AppCompatTextView dayMinTemperatureTextView,
                              @NonNull AppCompatTextView dayPrecipitationTextView,
                              @NonNull AppCompatTextView dayPrecipitationUnitsTextView,
                              @NonNull AppCompatTextView dayPressureTextView,
                              @NonNull AppCompatTextView dayPressureUnitsTextView,
                              @NonNull AppCompatTextView dayTextView,
                              @NonNull AppCompatTextView dayWindTextView,
                              @NonNull AppCompatTextView dayWindUnitsTextView,
                              @NonNull AppCompatImageView forecastIcon,
                              @NonNull ConstraintLayout rootLayout) {
        this.root = root;
        this.dayButton = dayButton;
        this.dayExtraDataLayout = dayExtraDataLayout;
        this.dayHumidityTextView = dayHumidityTextView;
        this.dayHumidityUnitsTextView = dayHumidityUnitsTextView;
        this.dayMaxTemperatureTextView = dayMaxTemperatureTextView;
        this.dayMinTemperatureTextView = dayMinTemperatureTextView;
        this.dayPrecipitationTextView = dayPrecipitationTextView;
        this.dayPrecipitationUnitsTextView = dayPrecipitationUnitsTextView;
        this.dayPressureTextView = dayPressureTextView;
        this.dayPressureUnitsTextView = dayPressureUnitsTextView;
        this.dayTextView = dayTextView;
        this.dayWindTextView = dayWindTextView;
        this.dayWindUnitsTextView = dayWindUnitsTextView;
        this.forecastIcon = forecastIcon;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DayForecastBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can name it.
        int id;
        // Every failed lookup below breaks out of this block and skips the return, so the error
        // code after it runs only for a missing view.
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null. If both dayPressureTextView
            // and dayWindTextView are absent, only dayPressureTextView is reported, because the
            // walk never reaches the wind lookup.
            id = R.id.dayButton;
            LinearLayout dayButton = ViewBindings.findChildViewById(rootView, id);
            if (dayButton == null) {
                break missingId;
            }

            id = R.id.dayExtraDataLayout;
            LinearLayout dayExtraDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dayExtraDataLayout == null) {
                break missingId;
            }

            // Each value view is looked up just before its units view. A layout that keeps a value
            // but drops its units still fails here, since both are required.
            id = R.id.dayHumidityTextView;
            AppCompatTextView dayHumidityTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayHumidityTextView == null) {
                break missingId;
            }

            id = R.id.dayHumidityUnitsTextView;
            AppCompatTextView dayHumidityUnitsTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayHumidityUnitsTextView == null) {
                break missingId;
            }

            id = R.id.dayMaxTemperatureTextView;
            AppCompatTextView dayMaxTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayMaxTemperatureTextView == null) {
                break missingId;
            }

            id = R.id.dayMinTemperatureTextView;
            AppCompatTextView dayMinTemperatureTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayMinTemperatureTextView == null) {
                break missingId;
            }

            id = R.id.dayPrecipitationTextView;
            AppCompatTextView dayPrecipitationTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayPrecipitationTextView == null) {
                break missingId;
            }

            id = R.id.dayPrecipitationUnitsTextView;
            AppCompatTextView dayPrecipitationUnitsTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayPrecipitationUnitsTextView == null) {
                break missingId;
            }

            id = R.id.dayPressureTextView;
            AppCompatTextView dayPressureTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayPressureTextView == null) {
                break missingId;
            }

            id = R.id.dayPressureUnitsTextView;
            AppCompatTextView dayPressureUnitsTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayPressureUnitsTextView == null) {
                break missingId;
            }

            id = R.id.dayTextView;
            AppCompatTextView dayTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayTextView == null) {
                break missingId;
            }

            id = R.id.dayWindTextView;
            AppCompatTextView dayWindTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayWindTextView == null) {
                break missingId;
            }

            id = R.id.dayWindUnitsTextView;
            AppCompatTextView dayWindUnitsTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayWindUnitsTextView == null) {
                break missingId;
            }

            // forecastIcon is the last child looked up; once it is found, no further step can
            // break out of the block.
            id = R.id.forecastIcon;
            AppCompatImageView forecastIcon = ViewBindings.findChildViewById(rootView, id);
            if (forecastIcon == null) {
                break missingId;
            }

            // rootLayout needs no lookup and so cannot be missing. The cast fails with a
            // ClassCastException if rootView is not a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Eleven of these arguments share the AppCompatTextView type, so a swap between two of
            // them would still compile but wire the wrong views. Their order must follow the
            // constructor's parameter list exactly.
            return new DayForecastBinding((ConstraintLayout) rootView, dayButton,
                    dayExtraDataLayout, dayHumidityTextView, dayHumidityUnitsTextView,
                    dayMaxTemperatureTextView, dayMinTemperatureTextView, dayPrecipitationTextView,
                    dayPrecipitationUnitsTextView, dayPressureTextView, dayPressureUnitsTextView,
                    dayTextView, dayWindTextView, dayWindUnitsTextView, forecastIcon, rootLayout);
        }
        // id holds the lookup that failed, so the message names that child's resource name rather
        // than a generic error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
