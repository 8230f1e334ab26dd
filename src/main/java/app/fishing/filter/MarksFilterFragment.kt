/*
 * Shows the marks filter screen as Compose content inside a Dagger-injected fragment and forwards
 * each user gesture to a fragment-scoped FilterViewModel as a FilterEvent. On first composition it
 * sends OnInit with the open_places flag and then collects the view model's eventFlow. That flow
 * asks the fragment to open date or time dialogs, whose results go back to the view model as
 * SelectedFilterDate or SelectedFilterTime, or to dismiss. On Dismiss it refreshes the
 * activity-scoped MarksViewModel before popping the back stack. The system back button and the top
 * bar arrow pop without that refresh.
 */
package app.fishing.filter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.fishing.res.DrawableIds
import app.fishing.res.StringIds
import app.marks.MarksScreenEvent
import app.marks.MarksViewModel
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import dagger.android.support.DaggerFragment
import java.util.Calendar
import javax.inject.Inject
import logging.Logger
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class MarksFilterFragment : DaggerFragment() {

    /**
     * Set by Dagger when the fragment is attached. Both view model delegates read it lazily
     * through factoryProducer, so neither view model may be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. Here it
     * is used only to request a refresh on Dismiss.
     */
    private val marksViewModel: MarksViewModel by activityViewModels(
        factoryProducer = { viewModelFactory },
    )
    /**
     * Scoped to this fragment, so the filter state outlives view recreation but is cleared when
     * the fragment itself is destroyed.
     */
    private val filterViewModel: FilterViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )
    /**
     * Lazy, so a single callback instance exists. It is created enabled and, once registered,
     * takes every back press while the view lifecycle is active.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.log("handleOnBackPressed() called")
                closeScreen()
            }
        }
    }

    /**
     * Yields false when there are no arguments or the key is absent.
     */
    private val isOpenPlacesArgument: Boolean
        get() = arguments?.getBoolean("open_places") ?: false

    /**
     * Pops the top transaction of the activity's support fragment manager, not the
     * parentFragmentManager that the top bar arrow uses.
     */
    private fun closeScreen() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * The dialog callback copies data and replaces only year, month and day, so any other fields
     * in data survive. The month value from the dialog is stored unchanged, so it keeps the same
     * convention as data.month.
     */
    private fun showDatePicker(
        data: DatePickerData,
        minDate: Calendar,
        maxDate: Calendar,
    ) {
        val datePickerDialog = DatePickerDialog.newInstance(
            { _, year, monthOfYear, dayOfMonth ->
                val timePickerData = data.copy(
                    year = year,
                    month = monthOfYear,
                    day = dayOfMonth,
                )
                filterViewModel.onAction(FilterEvent.SelectedFilterDate(timePickerData))
            },
            data.year,
            data.month,
            data.day,
        ).apply {
            // The min and max bounds limit which days the dialog lets the user pick.
            setMinDate(minDate)
            setMaxDate(maxDate)
            setVersion(DatePickerDialog.Version.VERSION_2)
            setAccentColor(Color.parseColor("#2b2f39"))
        }

        // The tag names the dialog inside parentFragmentManager.
        datePickerDialog.show(
            parentFragmentManager,
            "FilterDatePicker",
        )
    }

    /**
     * The dialog's seconds argument is ignored, and the copy keeps every field of data except hour
     * and minute.
     */
    private fun showTimePicker(
        data: TimePickerData,
        is24Hour: Boolean,
    ) {
        val timePickerDialog = TimePickerDialog.newInstance(
            { _, hourOfDay, minute, _ ->
                val timePickerData = data.copy(
                    hour = hourOfDay,
                    minute = minute,
                )
                filterViewModel.onAction(FilterEvent.SelectedFilterTime(timePickerData))
            },
            data.hour,
            data.minute,
            is24Hour,
        ).apply {
            setVersion(TimePickerDialog.Version.VERSION_2)
            setAccentColor(Color.parseColor("#2b2f39"))
        }

        timePickerDialog.show(
            parentFragmentManager,
            "FilterTimePicker",
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment, so the composition is torn down when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // LaunchedEffect(Unit) runs once for each composition. Because a new ComposeView
                // is built each time the view is recreated, OnInit is sent again on every such
                // recreation. The collect call suspends for the life of the composition and is
                // cancelled when the composition is disposed, so picker and dismiss events are
                // handled only while the view exists.
                LaunchedEffect(Unit) {
                    filterViewModel.onAction(FilterEvent.OnInit(isOpenPlacesArgument))
                    filterViewModel.eventFlow.collect { event ->
                        when (event) {
                            is PickerEvent.ShowDatePicker -> showDatePicker(
                                event.data,
                                event.min,
                                event.max,
                            )

                            is PickerEvent.ShowTimePicker -> showTimePicker(
                                event.data,
                                event.use24HourFormat,
                            )

                            is PickerEvent.Dismiss -> {
                                // The refresh is requested before closing, so the marks screen
                                // behind this one reloads with the applied filters.
                                marksViewModel.onAction(MarksScreenEvent.Refresh.INSTANCE)
                                closeScreen()
                            }
                        }
                    }
                }

                // This snapshot drives both the enabled state and the tint of the reset button.
                val viewState = filterViewModel.uiState.value
                Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // The app bar height is fixed to AppDimens.chipSize instead of the default
                        // height.
                        TopAppBar(
                            title = { Text(text = stringResource(StringIds.filters)) },
                            modifier = Modifier.height(AppDimens.chipSize),
                            navigationIcon = {
                                IconButton(
                                    onClick = { parentFragmentManager.popBackStack() },
                                ) {
                                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                                }
                            },
                            actions = {
                                IconButton(
                                    onClick = { filterViewModel.onAction(FilterEvent.Cancel) },
                                    enabled = viewState.hasActiveFilters(),
                                    modifier = Modifier.semantics { testTag = "resetFilterButton" },
                                    content = {
                                        Image(
                                            painter = painterResource(id = DrawableIds.ic_reset_filters),
                                            contentDescription = "resetFiltersIcon",
                                            colorFilter = ColorFilter.tint(
                                                if (viewState.hasActiveFilters()) {
                                                    // White when filters are active and silver
                                                    // otherwise, matching the button's enabled flag. For
                                                    // example, with no active filters the button is
                                                    // disabled and drawn silver.
                                                    AppColors.colorWhite
                                                } else {
                                                    AppColors.colorSilver
                                                },
                                            ),
                                        )
                                    },
                                )
                                IconButton(
                                    onClick = { filterViewModel.onAction(FilterEvent.Back) },
                                    modifier = Modifier.semantics { testTag = "applyFilterButton" },
                                ) {
                                    // The confirm icon's click sends FilterEvent.Back instead of
                                    // closing directly. The screen closes on this path only when
                                    // the view model answers with Dismiss on eventFlow.
                                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                                }
                            },
                            contentColor = MaterialTheme.colors.onPrimary,
                            elevation = 0.dp,
                        )
                        // A full-width steel line that separates the app bar from the filter
                        // content.
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = AppColors.colorSteel,
                        )
                    }
                }) {
                    // Each callback only wraps its arguments in the matching FilterEvent. The
                    // screen keeps no state of its own and renders whatever filterState the view
                    // model holds.
                    MarksFilterScreen(
                        filterState = filterViewModel.uiState.value,
                        onClickType = { type, option ->
                            filterViewModel.onAction(FilterEvent.ClickedType(type, option))
                        },
                        onClickTypeActionButton = { type ->
                            filterViewModel.onAction(FilterEvent.ClickedTypeActionButton(type))
                        },
                        onClickResetFilter = { type ->
                            filterViewModel.onAction(FilterEvent.ClickedResetButton(type))
                        },
                        onSelectedFilterRange = { extFilterType, value ->
                            filterViewModel.onAction(FilterEvent.SelectedFilterRange(extFilterType, value))
                        },
                        onToggleFilterSwitch = { filterType, marksStateFlag ->
                            filterViewModel.onAction(FilterEvent.ClickedToggleSwitch(filterType, marksStateFlag))
                        },
                        onClickDateTime = { type, dateType ->
                            filterViewModel.onAction(FilterEvent.ClickedDateTime(type, dateType))
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering against viewLifecycleOwner removes the callback when the view is destroyed,
        // so recreated views do not stack duplicate callbacks. If activity is null, nothing is
        // registered.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backCallback)
    }

    companion object {
        /**
         * Stores the flag under the same "open_places" key that isOpenPlacesArgument reads.
         * Because it is kept in arguments, the flag survives when the system recreates the
         * fragment.
         */
        fun newInstance(openPlaces: Boolean): Fragment = MarksFilterFragment().apply {
            arguments = bundleOf("open_places" to openPlaces)
        }
    }
}
