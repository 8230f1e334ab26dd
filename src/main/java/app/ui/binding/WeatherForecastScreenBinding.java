/*
 * Binds a forecast screen whose CoordinatorLayout root holds an app bar header, a time-label
 * strip, included sub-layouts and two status overlays for no data and no network. For each
 * included sub-layout, bind finds its root by id and hands it to that sub-layout's own bind, so
 * the result is a tree of bindings reached through fields such as headerInformation. Plain views
 * are stored directly, and only the horizontal time scroll view may be null. A missing view here
 * ends the call with an exception, and an exception from a nested bind passes straight out, so no
 * partially built object is returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.status.StatusViewBinding;
import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels;
import eu.eldenia.fishdeeper.R;

public final class WeatherForecastScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Each field of a ...Binding type wraps an included layout; its own fields give access to the
   * inner views.
   */
  @NonNull
  public final WeatherForecastBinding contentWeatherForecast;

  @NonNull
  public final DailyAstronomyBinding dailyForecastAstronomy;

  @NonNull
  public final WeatherHeaderBinding headerInformation;

  /**
   * Null when the layout variant lacks horizontalScrollViewTime, since bind does not check this
   * lookup.
   */
  @Nullable
  public final HorizontalScrollView timeScrollView;

  @NonNull
  public final DayPickersBinding includeDayPickerLayout;

  /**
   * noDataView and noNetworkView bind the status content, while the matching holder fields are
   * separate ConstraintLayouts found under their own ids. Both halves of each pair are required.
   */
  @NonNull
  public final StatusViewBinding noDataView;

  @NonNull
  public final ConstraintLayout noDataViewHolder;

  @NonNull
  public final StatusViewBinding noNetworkView;

  @NonNull
  public final ConstraintLayout noNetworkViewHolder;

  @NonNull
  public final LineChartLabels timeLabels;

  @NonNull
  public final AppBarLayout weatherHeaderLayout;

  /**
   * The constructor parameters dayPicker, noDataHolder, noNetworkHolder and weatherHeader fill the
   * fields includeDayPickerLayout, noDataViewHolder, noNetworkViewHolder and weatherHeaderLayout.
   */
  public WeatherForecastScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WeatherForecastBinding contentWeatherForecast,
      @NonNull DailyAstronomyBinding dailyForecastAstronomy,
      @NonNull WeatherHeaderBinding headerInformation,
      @Nullable HorizontalScrollView timeScrollView, @NonNull DayPickersBinding dayPicker,
      @NonNull StatusViewBinding noDataView, @NonNull ConstraintLayout noDataHolder,
      @NonNull StatusViewBinding noNetworkView, @NonNull ConstraintLayout noNetworkHolder,
      @NonNull LineChartLabels timeLabels, @NonNull AppBarLayout weatherHeader) {
    this.rootView = rootView;
    this.contentWeatherForecast = contentWeatherForecast;
    this.dailyForecastAstronomy = dailyForecastAstronomy;
    this.headerInformation = headerInformation;
    this.timeScrollView = timeScrollView;
    this.includeDayPickerLayout = dayPicker;
    this.noDataView = noDataView;
    this.noDataViewHolder = noDataHolder;
    this.noNetworkView = noNetworkView;
    this.noNetworkViewHolder = noNetworkHolder;
    this.timeLabels = timeLabels;
    this.weatherHeaderLayout = weatherHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherForecastScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentWeatherForecast;
      // The view is found as a plain View and only then wrapped, so the nested bind decides what
      // root type the included layout must have.
      View contentWeatherForecast = ViewBindings.findChildViewById(rootView, id);
      if (contentWeatherForecast == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so an exception inside the forecast
      // content surfaces before a missing dailyForecastAstronomyLayout would be reported.
      WeatherForecastBinding contentWeatherForecastBinding = WeatherForecastBinding.bind(contentWeatherForecast);

      id = R.id.dailyForecastAstronomyLayout;
      View dailyForecastAstronomy = ViewBindings.findChildViewById(rootView, id);
      if (dailyForecastAstronomy == null) {
        break missingId;
      }
      // DailyAstronomyBinding.bind casts this view to ConstraintLayout and checks its eight icon
      // and text children. If one is missing, the message names that inner id, not
      // dailyForecastAstronomyLayout.
      DailyAstronomyBinding dailyForecastAstronomyBinding = DailyAstronomyBinding.bind(dailyForecastAstronomy);

      id = R.id.headerInformationLayout;
      View headerInformation = ViewBindings.findChildViewById(rootView, id);
      if (headerInformation == null) {
        break missingId;
      }
      // WeatherHeaderBinding.bind likewise requires its three text views, reporting for example
      // locationTextView by name when it is absent.
      WeatherHeaderBinding headerInformationBinding = WeatherHeaderBinding.bind(headerInformation);

      // Optional view: absent in some layout variants
      id = R.id.horizontalScrollViewTime;
      HorizontalScrollView timeScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.includeDayPickerLayout;
      View dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }
      DayPickersBinding dayPickerBinding = DayPickersBinding.bind(dayPicker);

      id = R.id.no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // The same StatusViewBinding type binds both overlays, once here for no_data_view and again
      // for no_network_view.
      StatusViewBinding noDataViewBinding = StatusViewBinding.bind(noDataView);

      id = R.id.no_data_view_holder;
      ConstraintLayout noDataHolder = ViewBindings.findChildViewById(rootView, id);
      if (noDataHolder == null) {
        break missingId;
      }

      id = R.id.no_network_view;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      StatusViewBinding noNetworkViewBinding = StatusViewBinding.bind(noNetworkView);

      id = R.id.no_network_view_holder;
      ConstraintLayout noNetworkHolder = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkHolder == null) {
        break missingId;
      }

      id = R.id.timeLabels;
      LineChartLabels timeLabels = ViewBindings.findChildViewById(rootView, id);
      if (timeLabels == null) {
        break missingId;
      }

      id = R.id.weatherHeaderLayout;
      AppBarLayout weatherHeader = ViewBindings.findChildViewById(rootView, id);
      if (weatherHeader == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout. Because every lookup and nested bind has
      // already run, a wrong root type is detected only after all of them succeed.
      return new WeatherForecastScreenBinding((CoordinatorLayout) rootView,
          contentWeatherForecastBinding, dailyForecastAstronomyBinding,
          headerInformationBinding, timeScrollView, dayPickerBinding, noDataViewBinding,
          noDataHolder, noNetworkViewBinding, noNetworkHolder, timeLabels, weatherHeader);
    }
    // id still holds the outer id that failed; ids inside nested layouts are reported by their own
    // bind methods instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
