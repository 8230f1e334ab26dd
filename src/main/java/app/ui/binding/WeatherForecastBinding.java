/*
 * Binds a weather forecast screen inside a NestedScrollView with five line-chart sections:
 * humidity, precipitation, pressure, temperature and wind. Each section has a
 * SimpleWeatherLineChart, a LineChartLabels view and an optional HorizontalScrollView, and every
 * section except temperature also has a title text. bind first fetches the five horizontal scroll
 * views without null checks, then the fourteen required views in order, breaking to a shared throw
 * at the first one missing. When all required views exist, the root is cast and the nineteen
 * references go to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels;
import eu.eldenia.app.feature.weather.forecast.customview.SimpleWeatherLineChart;
import eu.eldenia.fishdeeper.R;

public final class WeatherForecastBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; bind obtains it by casting rootView, not
     * by a lookup.
     */
    public final NestedScrollView rootScrollView;

    /**
     * Callers must null-check this field and the other four horizontal scroll views, because bind
     * stores whatever the lookup returns.
     */
    public final HorizontalScrollView humidityScrollView;

    public final HorizontalScrollView precipitationScrollView;

    public final HorizontalScrollView pressureScrollView;

    public final HorizontalScrollView temperatureScrollView;

    public final HorizontalScrollView windScrollView;

    public final AppCompatTextView humidityChartTitle;

    public final SimpleWeatherLineChart humidityChart;

    public final LineChartLabels humidityLabels;

    public final AppCompatTextView precipitationChartTitle;

    public final SimpleWeatherLineChart precipitationChart;

    public final LineChartLabels precipitationLabels;

    public final AppCompatTextView pressureChartTitle;

    public final SimpleWeatherLineChart pressureChart;

    public final LineChartLabels pressureLabels;

    /**
     * The temperature section binds only a chart and its labels; the other four sections each add
     * a title text.
     */
    public final SimpleWeatherLineChart temperatureChart;

    public final LineChartLabels temperatureLabels;

    public final AppCompatTextView windChartTitle;

    public final SimpleWeatherLineChart windChart;

    public final LineChartLabels windLabels;

    public WeatherForecastBinding(@NonNull NestedScrollView rootScrollView,
            HorizontalScrollView humidityScrollView,
            HorizontalScrollView precipitationScrollView,
            HorizontalScrollView pressureScrollView,
            HorizontalScrollView temperatureScrollView,
            HorizontalScrollView windScrollView,
            @NonNull AppCompatTextView humidityChartTitle,
            @NonNull SimpleWeatherLineChart humidityChart, @NonNull LineChartLabels humidityLabels,
            @NonNull AppCompatTextView precipitationChartTitle,
            @NonNull SimpleWeatherLineChart precipitationChart,
            @NonNull LineChartLabels precipitationLabels,
            @NonNull AppCompatTextView pressureChartTitle,
            @NonNull SimpleWeatherLineChart pressureChart,
            @NonNull LineChartLabels pressureLabels,
            @NonNull SimpleWeatherLineChart temperatureChart,
            @NonNull LineChartLabels temperatureLabels, @NonNull AppCompatTextView windChartTitle,
            @NonNull SimpleWeatherLineChart windChart, @NonNull LineChartLabels windLabels) {
        // Fields are assigned with no checks, so the nullable scroll views keep whatever bind
        // found.
        this.rootScrollView = rootScrollView;
        this.humidityScrollView = humidityScrollView;
        this.precipitationScrollView = precipitationScrollView;
        this.pressureScrollView = pressureScrollView;
        this.temperatureScrollView = temperatureScrollView;
        this.windScrollView = windScrollView;
        this.humidityChartTitle = humidityChartTitle;
        this.humidityChart = humidityChart;
        this.humidityLabels = humidityLabels;
        this.precipitationChartTitle = precipitationChartTitle;
        this.precipitationChart = precipitationChart;
        this.precipitationLabels = precipitationLabels;
        this.pressureChartTitle = pressureChartTitle;
        this.pressureChart = pressureChart;
        this.pressureLabels = pressureLabels;
        this.temperatureChart = temperatureChart;
        this.temperatureLabels = temperatureLabels;
        this.windChartTitle = windChartTitle;
        this.windChart = windChart;
        this.windLabels = windLabels;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static WeatherForecastBinding bind(@NonNull View rootView) {
        // id is overwritten for the optional lookups too, but those never break, so whenever the
        // error path runs id holds a required view's id.
        int id;
        missingId:
        {
            // The horizontal scroll views are not required and may be null.
            id = R.id.horizontalScrollViewHumidity;
            // Nothing is checked after this lookup; a null result goes straight to the constructor
            // along with the other four optional views.
            HorizontalScrollView humidityScrollView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.horizontalScrollViewPrecipitation;
            HorizontalScrollView precipitationScrollView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.horizontalScrollViewPressure;
            HorizontalScrollView pressureScrollView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.horizontalScrollViewTemperature;
            HorizontalScrollView temperatureScrollView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.horizontalScrollViewWind;
            HorizontalScrollView windScrollView = ViewBindings.findChildViewById(rootView, id);

            // Required lookups start here; from this point the first null breaks out and the
            // remaining ids are not tried.
            id = R.id.humidityChartTitle;
            AppCompatTextView humidityChartTitle = ViewBindings.findChildViewById(rootView, id);
            if (humidityChartTitle == null) {
                break missingId;
            }

            // Each section is checked in the order title, chart, labels; for example, if only the
            // humidity chart is missing, bind throws naming humidityLineChart.
            id = R.id.humidityLineChart;
            SimpleWeatherLineChart humidityChart = ViewBindings.findChildViewById(rootView, id);
            if (humidityChart == null) {
                break missingId;
            }

            id = R.id.humidityValueLabels;
            LineChartLabels humidityLabels = ViewBindings.findChildViewById(rootView, id);
            if (humidityLabels == null) {
                break missingId;
            }

            // Precipitation follows the same title, chart, labels order as humidity, so a layout
            // lacking both its title and its chart reports only the title.
            id = R.id.precipitationChartTitle;
            AppCompatTextView precipitationChartTitle = ViewBindings.findChildViewById(rootView, id);
            if (precipitationChartTitle == null) {
                break missingId;
            }

            id = R.id.precipitationLineChart;
            SimpleWeatherLineChart precipitationChart = ViewBindings.findChildViewById(rootView, id);
            if (precipitationChart == null) {
                break missingId;
            }

            id = R.id.precipitationValueLabels;
            LineChartLabels precipitationLabels = ViewBindings.findChildViewById(rootView, id);
            if (precipitationLabels == null) {
                break missingId;
            }

            id = R.id.pressureChartTitle;
            AppCompatTextView pressureChartTitle = ViewBindings.findChildViewById(rootView, id);
            if (pressureChartTitle == null) {
                break missingId;
            }

            id = R.id.pressureLineChart;
            SimpleWeatherLineChart pressureChart = ViewBindings.findChildViewById(rootView, id);
            if (pressureChart == null) {
                break missingId;
            }

            id = R.id.pressureValueLabels;
            LineChartLabels pressureLabels = ViewBindings.findChildViewById(rootView, id);
            if (pressureLabels == null) {
                break missingId;
            }

            // No title lookup comes before the temperature chart, so this section has two required
            // ids instead of three.
            id = R.id.temperatureLineChart;
            SimpleWeatherLineChart temperatureChart = ViewBindings.findChildViewById(rootView, id);
            if (temperatureChart == null) {
                break missingId;
            }

            id = R.id.temperatureValueLabels;
            LineChartLabels temperatureLabels = ViewBindings.findChildViewById(rootView, id);
            if (temperatureLabels == null) {
                break missingId;
            }

            id = R.id.windChartTitle;
            AppCompatTextView windChartTitle = ViewBindings.findChildViewById(rootView, id);
            if (windChartTitle == null) {
                break missingId;
            }

            id = R.id.windLineChart;
            SimpleWeatherLineChart windChart = ViewBindings.findChildViewById(rootView, id);
            if (windChart == null) {
                break missingId;
            }

            id = R.id.windValueLabels;
            LineChartLabels windLabels = ViewBindings.findChildViewById(rootView, id);
            if (windLabels == null) {
                break missingId;
            }

            // Reached only after all fourteen required views are found. The cast to
            // NestedScrollView throws ClassCastException for any other root type, and the optional
            // scroll views are passed on as found, possibly null.
            return new WeatherForecastBinding((NestedScrollView) rootView, humidityScrollView,
                    precipitationScrollView, pressureScrollView, temperatureScrollView, windScrollView,
                    humidityChartTitle, humidityChart, humidityLabels, precipitationChartTitle,
                    precipitationChart, precipitationLabels, pressureChartTitle, pressureChart,
                    pressureLabels, temperatureChart, temperatureLabels, windChartTitle, windChart,
                    windLabels);
        }
        // getResourceName turns the stored id into a package:type/entry string for the
        // NullPointerException message; it never names an optional scroll view, since those never
        // jump here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
