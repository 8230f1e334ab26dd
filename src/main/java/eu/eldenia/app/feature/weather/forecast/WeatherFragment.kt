/*
 * Shows one place's weather forecast screen. It collects view states and one-off events from
 * WeatherViewModel, turns them into header, chart, astronomy, error and day-picker views, and
 * sends user input back as WeatherViewAction dispatches. onViewCreated wires everything in a fixed
 * order: day-picker item bindings first, then toolbar and listeners, then the first actions to
 * both view models, then three collectors tied to the view lifecycle. SharedWeatherViewModel is
 * scoped to the activity, so place changes it emits reach this fragment as PlaceChanged actions.
 * The day picker is a bottom sheet, and its state drives back handling, search navigation and the
 * ExpandDayPicker event.
 */
package eu.eldenia.app.feature.weather.forecast

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.binding.AppBarBinding as FragmentWeatherBinding
import app.ui.binding.DayForecastBinding as ItemDayPickerBinding
import app.ui.binding.WeatherAstronomyBinding as LayoutWeatherAstronomyBinding
import logging.Logger
import eu.eldenia.app.feature.weather.SharedPlaceAction
import eu.eldenia.app.feature.weather.SharedPlaceEvent
import eu.eldenia.app.feature.weather.SharedWeatherViewModel
import eu.eldenia.app.feature.weather.forecast.customview.RotatedDrawableBuilder
import eu.eldenia.app.feature.weather.forecast.customview.TextDrawable
import eu.eldenia.app.feature.weather.forecast.data.DayForecast
import eu.eldenia.app.feature.weather.forecast.data.HumidityForecast
import eu.eldenia.app.feature.weather.forecast.data.PrecipitationForecast
import eu.eldenia.app.feature.weather.forecast.data.PressureForecast
import eu.eldenia.app.feature.weather.forecast.data.TemperatureForecast
import eu.eldenia.app.feature.weather.forecast.data.WindForecast
import eu.eldenia.fishdeeper.R
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

class WeatherFragment : DaggerFragment(R.layout.fragment_weather) {
    private val binding by viewBinding(FragmentWeatherBinding::bind)
    private val weatherAstronomyBinding by viewBinding(LayoutWeatherAstronomyBinding::bind)
    /**
     * Holds a binding for each child of the day picker container, in layout order, and an item's
     * index here is the day index sent in DaySelected. It is null until onViewCreated fills it,
     * and the render and listener code skip their work while it is null.
     */
    private var itemDayPickerBindingList: List<ItemDayPickerBinding>? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var rotatedDrawableBuilder: RotatedDrawableBuilder

    /**
     * This model is scoped to the activity, so other fragments of that activity get the same
     * instance. Both models are built by the injected factory, so viewModelFactory must be
     * injected before either is first read.
     */
    internal val sharedViewModel by activityViewModels<SharedWeatherViewModel> { viewModelFactory }
    internal val viewModel by viewModels<WeatherViewModel> { viewModelFactory }

    /**
     * Built on first use from the fragment's context and not cancellable by the user, so only the
     * render methods that call dismiss close it.
     */
    private val progressDialog: AlertDialog by lazy {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.progress_dialog)
            .setCancelable(false)
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .create()
    }

    /**
     * Created once per fragment and registered again for each new view in onViewCreated. When the
     * sheet is collapsed, back closes the whole activity; in any other state the sheet is
     * collapsed first, so two back presses are needed from an expanded picker.
     */
    private val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.instance.log("handleOnBackPressed() called")
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    activity?.finish()
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    private fun expandDayPicker() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Looked up from the current view on every access, so it only works while the view exists.
     */
    internal val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
        get() = BottomSheetBehavior.from(binding.contentView.includeDayPickerLayout.root)

    /**
     * Maps each label to a text drawable in the secondary light color and label text size. A null
     * label gives a null entry, so the list keeps its length and stays index-aligned with the
     * chart values.
     */
    private fun getPrecipitationChanceDrawables(list: List<String?>): List<Drawable?> {
        val textColor = ContextCompat.getColor(requireContext(), R.color.secondary_light)
        val textSize = resources.getDimension(R.dimen.weather_label_text_size)
        return list.map { text ->
            text?.let { TextDrawable(it, textColor, textSize) }
        }
    }

    /**
     * The rotation angle comes straight from windDegrees, and a null angle is passed on to the
     * builder unchanged.
     */
    private fun getRotatedWindDrawable(windDegrees: Float?) =
        rotatedDrawableBuilder.getRotatedDrawable(2131231447, windDegrees)

    /**
     * Resolves each resource id to a drawable and keeps null ids as null entries, so icons stay
     * aligned with the temperature points.
     */
    private fun getWeatherDrawables(list: List<Int?>) = list.map { icondId ->
        icondId?.let {
            ContextCompat.getDrawable(requireContext(), it)
        }
    }

    /**
     * Converts each integer direction to Float before rotating; for example 270 becomes 270.0f,
     * and null stays null.
     */
    private fun getWindDrawables(list: List<Int?>) = list.map { windDegrees ->
        getRotatedWindDrawable(windDegrees?.toFloat())
    }

    private fun hideOutdatedDataWarning() {
        binding.warningView.rootLayout.visibility = View.GONE
    }

    /**
     * Events are one-off actions that are not part of the view state, so they are applied directly
     * rather than rendered from state.
     */
    internal fun reactToEvent(event: WeatherViewEvent) {
        Logger.instance.log("reactToEvent() called with: event = [$event]")
        when (event) {
            is WeatherViewEvent.ScrollToTop -> scrollToTop()
            is WeatherViewEvent.ShowOutdatedDataWarning -> showOutdatedDataWarning(event.message)
            is WeatherViewEvent.HideOutdatedDataWarning -> hideOutdatedDataWarning()
            is WeatherViewEvent.ExpandDayPicker -> expandDayPicker()
        }
    }

    private fun renderChartTitles(forecast: DayForecast) {
        binding.contentView.contentWeatherForecast.apply {
            precipitationChartTitle.text = forecast.precipitationText
            windChartTitle.text = forecast.windSpeedText
            humidityChartTitle.text = forecast.humidityText
            pressureChartTitle.text = forecast.pressureText
        }
    }

    /**
     * Shows only the no-data placeholder: header and charts are hidden and the no-network
     * placeholder is hidden too, so the two placeholders never show together.
     */
    private fun renderDataNotAvailable() {
        progressDialog.dismiss()
        binding.contentView.apply {
            weatherHeaderLayout.visibility = View.GONE
            contentWeatherForecast.root.visibility = View.GONE

            noNetworkViewHolder.visibility = View.GONE
            noDataViewHolder.visibility = View.VISIBLE

            noDataView.titleText.setText(R.string.weather_title_no_data)
            noDataView.messageText.setText(R.string.weather_message_no_data)
        }
    }

    /**
     * Hides both placeholders before filling the views, so a successful load replaces any earlier
     * error screen. Header, charts and footer are all rendered from the same forecast object in
     * one pass.
     */
    private fun renderDayForecast(forecast: DayForecast) {
        progressDialog.dismiss()
        binding.contentView.apply {
            noDataViewHolder.visibility = View.GONE
            noNetworkViewHolder.visibility = View.GONE

            weatherHeaderLayout.visibility = View.VISIBLE
            contentWeatherForecast.root.visibility = View.VISIBLE

            renderHeader(forecast)
            renderChartTitles(forecast)

            renderTemperatureChart(forecast.temperature)
            renderPrecipitationChart(forecast.precipitation)
            renderWindChart(forecast.wind)
            renderHumidityChart(forecast.humidity)
            renderPressureChart(forecast.pressure)

            renderFooter(forecast)
        }
    }

    /**
     * None makes the picker INVISIBLE rather than GONE, so it still takes up layout space.
     */
    internal fun renderDayPickerViewState(dayPickerViewState: DayPickerViewState) {
        when (dayPickerViewState) {
            DayPickerViewState.None -> {
                binding.contentView.includeDayPickerLayout.root.visibility = View.INVISIBLE
            }

            is DayPickerViewState.Ready -> {
                binding.contentView.includeDayPickerLayout.root.visibility = View.VISIBLE
                // zip pairs bindings with days only up to the shorter list; with seven bindings
                // and five days, the last two items keep whatever they showed before.
                itemDayPickerBindingList?.let { bindingList ->
                    bindingList.zip(dayPickerViewState.data).map { (itemBinding, data) ->
                        itemBinding.run {
                            forecastIcon.setImageResource(data.forecastIcon)
                            dayTextView.text = data.dayLabel
                            dayMaxTemperatureTextView.text = data.maxTemperature
                            dayMinTemperatureTextView.text = data.minTemperature
                            dayPrecipitationTextView.text = data.precipitation
                            dayPrecipitationUnitsTextView.text = data.precipitationUnits
                            dayWindTextView.text = data.windSpeed
                            dayWindUnitsTextView.text = data.windSpeedUnits
                            dayHumidityTextView.text = data.humidity
                            dayHumidityUnitsTextView.text = data.humidityUnits
                            dayPressureTextView.text = data.pressure
                            dayPressureUnitsTextView.text = data.pressureUnits

                            dayWindTextView.setCompoundDrawablesWithIntrinsicBounds(
                                getRotatedWindDrawable(
                                    (data.windDirectionDegree)?.toFloat()
                                ), null, null, null
                            )
                            // Selection uses indexOf, the position of the first entry equal to
                            // data, and compares it with selectedDay; with selectedDay 2 and
                            // distinct entries, only the third item is selected.
                            val isSelected = dayPickerViewState.data.indexOf(data) == dayPickerViewState.selectedDay

                            dayButton.isSelected = isSelected
                            // isEnabled switches off clicks on every day button without changing
                            // which day is shown as selected.
                            dayButton.isClickable = dayPickerViewState.isEnabled
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the separate astronomy binding. renderHeader writes sunrise, sunset, moonrise and
     * moonset into the header block as well, so both places show the same times.
     */
    private fun renderFooter(forecast: DayForecast) {
        weatherAstronomyBinding.apply {
            sunriseText.text = forecast.sunrise
            sunsetText.text = forecast.sunset
            moonriseText.text = forecast.moonrise
            moonsetText.text = forecast.moonset
            daylightText.text = forecast.daylightDuration
            moonPhaseText.text = forecast.moonPhaseString
            moonPhaseText.setCompoundDrawablesWithIntrinsicBounds(forecast.moonPhaseIconId, 0, 0, 0)
            visibilityText.text = forecast.visibility.getDisplayValue()
            cloudCoverText.text = forecast.cloudCover.getDisplayValue()
            uvText.text = forecast.uvIndex
        }
    }

    /**
     * Each view state maps to one render method. Loading only shows the progress dialog and leaves
     * the content underneath as it was.
     */
    internal fun renderForecastViewState(forecastViewState: ForecastViewState) {
        when (forecastViewState) {
            ForecastViewState.Loading -> {
                renderLoading()
            }

            is ForecastViewState.Ready -> {
                renderDayForecast(forecastViewState.data)
            }

            ForecastViewState.DataNotAvailable -> {
                renderDataNotAvailable()
            }

            ForecastViewState.NetworkNotAvailable -> {
                renderNetworkNotAvailable()
            }
        }
    }

    private fun renderHeader(forecast: DayForecast) {
        binding.contentView.headerInformation.run {
            // The display string loses all its spaces and then its last character; for example "12
            // °C" becomes "12°C" and then "12°".
            currentTemperatureText.text = forecast.currentTemperature.getDisplayValue().replace(" ", "").dropLast(1)
            feelsLikeTemperatureText.text = getString(R.string.weather_message_feels_like, forecast.feelsLikeTemperature)
            // A title passed in the arguments under keyTitle takes precedence over the forecast's
            // own location name.
            locationText.text = arguments?.getString(keyTitle) ?: forecast.location
        }
        binding.contentView.dailyForecastAstronomy.run {
            sunriseText.text = forecast.sunrise
            sunsetText.text = forecast.sunset
            moonriseText.text = forecast.moonrise
            moonsetText.text = forecast.moonset
        }
        binding.contentView.timeLabels.render(forecast.timeLabels)
    }

    private fun renderHumidityChart(forecast: HumidityForecast) {
        binding.contentView.contentWeatherForecast.apply {
            humidityChart.setFloatData(forecast.values)
            humidityLabels.render(forecast.labels)
        }
    }

    private fun renderLoading() {
        progressDialog.show()
    }

    /**
     * Mirrors renderDataNotAvailable with the two placeholders swapped.
     */
    private fun renderNetworkNotAvailable() {
        progressDialog.dismiss()

        binding.contentView.apply {
            weatherHeaderLayout.visibility = View.GONE
            contentWeatherForecast.root.visibility = View.GONE

            noNetworkViewHolder.visibility = View.VISIBLE
            noNetworkView.titleText.setText(R.string.weather_title_no_connection)
            noNetworkView.messageText.setText(R.string.weather_message_no_connection)

            noDataViewHolder.visibility = View.GONE
        }
    }

    /**
     * The chance drawables are built before the chart is touched and are passed with the values,
     * index by index.
     */
    private fun renderPrecipitationChart(forecast: PrecipitationForecast) {
        val chanceDrawables = getPrecipitationChanceDrawables(forecast.chanceLabels)
        binding.contentView.contentWeatherForecast.apply {
            precipitationChart.setFloatData(forecast.values, chanceDrawables)
            precipitationLabels.render(forecast.labels)
        }
    }

    private fun renderPressureChart(forecast: PressureForecast) {
        binding.contentView.contentWeatherForecast.apply {
            pressureChart.setFloatData(forecast.values)
            pressureLabels.render(forecast.labels)
        }
    }

    private fun renderTemperatureChart(forecast: TemperatureForecast) {
        val weatherDrawables = getWeatherDrawables(forecast.iconIds)
        binding.contentView.contentWeatherForecast.apply {
            // Switches the temperature chart to a software layer before each data update.
            temperatureChart.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            temperatureChart.setFloatData(forecast.values, weatherDrawables)
            temperatureLabels.render(forecast.labels)
        }
    }

    /**
     * launchWhenResumed suspends the rendering until the fragment is resumed, so a state collected
     * while the fragment is only created or started is drawn once it resumes. Forecast state is
     * always rendered before day-picker state.
     */
    internal fun renderViewState(viewState: WeatherViewState) = lifecycleScope.launchWhenResumed {
        Logger.instance.log("renderViewState() called with: viewState = [$viewState]")
        renderForecastViewState(viewState.forecastViewState)
        renderDayPickerViewState(viewState.dayPickerViewState)
    }

    private fun renderWindChart(forecast: WindForecast) {
        val windDrawables = getWindDrawables(forecast.directionDegrees)
        binding.contentView.contentWeatherForecast.apply {
            windChart.setFloatData(forecast.values, windDrawables)
            windLabels.render(forecast.labels)
        }
    }

    /**
     * Expands the collapsible header with animation, then flings the forecast content with a
     * negative velocity, which moves it toward the top.
     */
    private fun scrollToTop() {
        binding.contentView.weatherHeaderLayout.setExpanded(true, true)
        binding.contentView.contentWeatherForecast.root.fling(SCROLL_TO_TOP_FLING_VELOCITY)
    }

    private fun setUpScrollViewListeners() {
        binding.contentView.run {
            // Entries may be null and are skipped by the safe calls. Each view gets the same
            // listener, which copies the new position to all of them. The view that scrolled is
            // set to the position it already has, and Android only reports a scroll change when
            // the position differs, so the copies stop after one round.
            val scrollViews = listOf(
                timeScrollView,
                contentWeatherForecast.temperatureScrollView,
                contentWeatherForecast.precipitationScrollView,
                contentWeatherForecast.windScrollView,
                contentWeatherForecast.humidityScrollView,
                contentWeatherForecast.pressureScrollView
            )
            // Keeps the time row and all chart rows scrolled to the same position
            val scrollChangeListener = View.OnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                scrollViews.forEach { scrollView ->
                    scrollView?.scrollTo(scrollX, scrollY)
                }
            }
            scrollViews.forEach { scrollView ->
                scrollView?.setOnScrollChangeListener(scrollChangeListener)
            }
        }
    }

    /**
     * Must run after itemDayPickerBindingList is built, because day buttons only get click
     * listeners when the list is non-null.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setViewListeners() {
        val dayPicker = binding.contentView.includeDayPickerLayout

        val layerAnimatingSlideCallback = LayoutAnimatingBottomSheetCallback(dayPicker, {}, {})
        bottomSheetBehavior.addBottomSheetCallback(layerAnimatingSlideCallback)
        // The sheet starts collapsed on every new view, which is the state in which the back
        // callback closes the activity.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        dayPicker.root.setOnClickListener { viewModel.dispatch(WeatherViewAction.OnDayPickerClicked) }
        itemDayPickerBindingList?.forEachIndexed { index, itemBinding ->
            itemBinding.dayButton.setOnClickListener {
                viewModel.dispatch(WeatherViewAction.DaySelected(index))
            }
        }
        binding.contentView.contentWeatherForecast.root.setOnScrollChangeListener(HideBottomSheetOnScrollListener(dayPicker.root))
        binding.warningView.closeButton.setOnClickListener { viewModel.dispatch(WeatherViewAction.CloseWarningClicked) }

        setUpScrollViewListeners()
    }

    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Tries the navigation back stack first and falls back to the activity's back handling
        // when nothing was popped, which reaches onBackPressedCallback.
        binding.toolbar.setNavigationOnClickListener {
            if (!findNavController().popBackStack()) {
                activity?.onBackPressed()
            }
        }
        setHasOptionsMenu(true)
    }

    private fun showOutdatedDataWarning(message: Spanned) {
        binding.warningView.messageText.text = message
        binding.warningView.rootLayout.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_weather, menu)

        // A missing argument bundle or a missing key both leave the search item visible.
        val isSeachOptionVisible = arguments?.getBoolean(keyShowSearchOption, true) ?: true
        menu.findItem(R.id.menuItemSearch).isVisible = isSeachOptionVisible
    }

    /**
     * Dismisses the dialog so it is not left on screen after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressDialog.dismiss()
    }

    /**
     * Search collapses the picker before navigating to the places screen. True is returned for
     * every item, including ones this method does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuItemSearch) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            findNavController().navigate(R.id.action_weatherFragment_to_placesFragment)
        }
        return true
    }

    /**
     * Informs the view model on every resume. onViewCreated also dispatches ViewResumed, so the
     * first showing sends it twice.
     */
    override fun onResume() {
        super.onResume()
        viewModel.dispatch(WeatherViewAction.ViewResumed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again for the next view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        Logger.instance.log("onViewCreated() called with: view = [$view], savedInstanceState = [$savedInstanceState]")
        itemDayPickerBindingList = binding.contentView.includeDayPickerLayout.dayPickersContainer.children.map {
            ItemDayPickerBinding.bind(it)
        }.toList()

        setupToolbar()
        setViewListeners()

        // placeId is -1 when the key is missing, and null when there are no arguments at all.
        val placeId = arguments?.getLong(keyPlaceId, -1)
        viewModel.dispatch(WeatherViewAction.ViewResumed)
        sharedViewModel.dispatch(SharedPlaceAction.OnViewVisible(placeId))

        // The three collectors run on the fragment's scope but follow the view lifecycle, stopping
        // when the view is destroyed. collectLatest cancels handling of an item when a newer one
        // arrives.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                sharedViewModel.eventFlow.collectLatest { event ->
                    Logger.instance.log("onViewCreated::sharedViewModel.eventFlow called with: event = [$event]")
                    when (event) {
                        is SharedPlaceEvent.PlaceChanged -> {
                            // A null place id from the shared event is sent as 0.
                            viewModel.dispatch(WeatherViewAction.PlaceChanged(event.placeId ?: 0))
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // renderViewState launches its own coroutine in lifecycleScope, so collectLatest
                // cancelling this block does not cancel a render that is already waiting for the
                // resumed state.
                viewModel.stateFlow.collectLatest { viewState ->
                    renderViewState(viewState)
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collectLatest { event ->
                    reactToEvent(event)
                }
            }
        }
    }

    /**
     * Argument keys: keyTitle overrides the shown location, keyShowSearchOption hides the search
     * item when false, and keyPlaceId selects the place sent to the shared view model.
     */
    companion object {
        const val keyTitle = "__title_key__"
        const val keyShowSearchOption = "__show_search_option_key__"
        const val keyPlaceId = "__place_id_key__"

        private const val SCROLL_TO_TOP_FLING_VELOCITY = -6500
    }
}
