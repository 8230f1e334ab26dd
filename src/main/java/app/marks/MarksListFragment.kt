/*
 * Shows a list of marks or places in a Compose view hosted by a fragment, and hands the chosen
 * item back to the calling activity. The fragment reads its "open_places" argument and asks the
 * activity-scoped MarksViewModel to load data once the view exists. It then renders the collected
 * state into a top bar and MarksListScreen. Taps and the system back press become MarksScreenEvent
 * calls on the view model, while MarksAction events flow back and are handled only while the view
 * is at least started. Picking an item sets an OK result with its id and coordinates and finishes
 * the activity, and the filter button stacks MarksFilterFragment over the whole content.
 */
package app.marks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.fishing.filter.MarksFilterFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.fishing.res.AttrIds
import app.fishing.res.DrawableIds
import app.fishing.res.StringIds
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

/**
 * DaggerFragment injects viewModelFactory when the fragment attaches, so the factory is set before
 * any code here first reads viewModel.
 */
class MarksListFragment : dagger.android.support.DaggerFragment() {

    companion object {

        /**
         * The flag is stored in the arguments bundle rather than a field, so it survives fragment
         * recreation and is read back through openPlaces.
         */
        fun newInstance(openPlaces: Boolean) =
            MarksListFragment().apply {
                arguments = bundleOf(
                    "open_places" to openPlaces,
                )
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is scoped to the host activity, so it outlives this fragment's view and is
     * shared with any fragment of that activity asking for the same type.
     */
    private val viewModel by activityViewModels<MarksViewModel> { viewModelFactory }
    /**
     * The callback is created lazily as one instance and starts enabled, so a back press sends
     * Save instead of the default back handling. Closing then happens only when the view model
     * answers with a Close event in observeEvents.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                Logger.log("handleOnBackPressed() called")
                viewModel.onAction(MarksScreenEvent.Save.INSTANCE)
            }
        }
    }
    /**
     * This is false when the fragment was built without arguments or without the key.
     */
    private val openPlaces get() = arguments?.getBoolean("open_places") ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it does not
        // outlive a destroyed view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            AppTheme {
                val coroutineScope = rememberCoroutineScope()
                val scaffoldState = rememberScaffoldState()

                // An empty MarksState() is shown until the view model's flow emits its first
                // value.
                val state = viewModel.state.collectAsState(MarksState())
                // Places and marks use different screen texts
                val texts = remember(state.value) {
                    // This is keyed on the whole state object, so it is recomputed on every state
                    // change, not only when the places flag flips.
                    when {
                        // The first id is the one read as titleRes for the top bar, and the other
                        // four are passed to MarksListScreen.
                        state.value.places -> MarksScreenTexts(
                            StringIds.marks_screen_title_places,
                            StringIds.marks_screen_places_list_empty_message,
                            StringIds.marks_screen_places_grey_button_text,
                            StringIds.marks_screen_places_white_button_text,
                            StringIds.marks_map_button,
                        )
                        else -> MarksScreenTexts(
                            StringIds.marks,
                            StringIds.marks_screen_list_empty_message,
                            StringIds.a_record,
                            StringIds.marks_screen_white_button_text,
                            StringIds.fishing_marks_map_button,
                        )
                    }
                }

                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    scaffoldState = scaffoldState,
                    topBar = {
                        Column {
                            // The navigation arrow finishes the activity directly. It sets no
                            // result and skips the Save event that the system back press sends.
                            TopAppBar(
                                modifier = Modifier.height(AppDimens.chipSize),
                                title = {
                                    Text(
                                        text = stringResource(id = texts.titleRes),
                                        style = MaterialTheme.typography.h6,
                                    )
                                },
                                navigationIcon = {
                                    IconButton(
                                        onClick = { activity?.finish() },
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.ArrowBack,
                                            contentDescription = null,
                                        )
                                    }
                                },
                                contentColor = MaterialTheme.colors.onPrimary,
                                elevation = 0.dp,
                                actions = {
                                    IconButton(
                                        onClick = {
                                            when {
                                                // The change-view button sends Retry only while
                                                // filtering is available. Otherwise the tap does
                                                // nothing, and the silver tint below marks it as
                                                // inactive.
                                                state.value.filterAvailable ->
                                                    viewModel.onAction(MarksScreenEvent.Retry.INSTANCE)
                                            }
                                        },
                                        modifier = Modifier.semantics { testTag = "changeViewButton" }
                                    ) {
                                        Image(
                                            painter = painterResource(
                                                id = when {
                                                    // When state.list is true the list icon is drawn,
                                                    // otherwise the grid icon.
                                                    state.value.list -> DrawableIds.list_icon
                                                    else -> DrawableIds.grid_icon
                                                },
                                            ),
                                            contentDescription = "listTypeIcon",
                                            colorFilter = ColorFilter.tint(
                                                color = when {
                                                    state.value.filterAvailable -> AppColors.colorWhite
                                                    else -> AppColors.colorSilver
                                                },
                                            ),
                                        )
                                    }
                                    Box(contentAlignment = Alignment.Center) {
                                        when {
                                            // A 24dp red rounded square is drawn centered behind
                                            // the filter button only when filters are both
                                            // available and active. Because Box stacks its
                                            // children, the square shows under the icon as a
                                            // highlight.
                                            state.value.filterAvailable && state.value.filterActive -> Box(
                                                modifier = Modifier
                                                    .size(24.dp)
                                                    .background(
                                                        color = AppColors.colorRed,
                                                        shape = RoundedCornerShape(4.dp),
                                                    )
                                            )
                                        }
                                        IconButton(
                                            onClick = {
                                                when {
                                                    // The filter screen opens only while filtering is
                                                    // available. showFilters is started from the
                                                    // composition's coroutine scope, so that coroutine
                                                    // is cancelled if the composition leaves.
                                                    state.value.filterAvailable -> coroutineScope.launch {
                                                        showFilters()
                                                    }
                                                }
                                            },
                                            modifier = Modifier.semantics { testTag = "filterButton" }
                                        ) {
                                            Image(
                                                painter = painterResource(
                                                    id = DrawableIds.filters_icon
                                                ),
                                                contentDescription = "filtersIcon",
                                                colorFilter = ColorFilter.tint(
                                                    color = when {
                                                        state.value.filterAvailable -> AppColors.colorWhite
                                                        else -> AppColors.colorSilver
                                                    },
                                                ),
                                            )
                                        }
                                    }
                                },
                            )
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = AppColors.colorSteel,
                            )
                        }
                    },
                ) {
                    // The State object itself is passed, not its value, so MarksListScreen reads
                    // the latest state during its own composition.
                    MarksListScreen(
                        state = state,
                        texts = texts,
                        onMarkClick = ::returnMark,
                        onAddMarkButtonClick = { viewModel.onAction(MarksScreenEvent.Initial.INSTANCE) },
                    )
                }
            }
        }
    }

    /**
     * The event observer and the back callback are both bound to viewLifecycleOwner, so they stop
     * when the view is destroyed. Each new view then sends OnLoadData with the argument's flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeEvents()
        // Because the callback is tied to the view lifecycle, it only intercepts back presses
        // while this view is at least started, and it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)
        viewModel.onAction(MarksScreenEvent.OnLoadData(openPlaces))
    }

    /**
     * The caller receives the extras "markId", "markLatitude" and "markLongitude" with RESULT_OK,
     * and the activity finishes at once. For example, tapping a mark at 55.7, 37.6 returns those
     * two values with its id.
     */
    private fun returnMark(mark: MarkItem) {
        requireActivity().run {
            setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("markId", mark.markId)
                    putExtra("markLatitude", mark.latitude)
                    putExtra("markLongitude", mark.longitude)
                }
            )
            finish()
        }
    }

    private fun showFilters() {
        // The filter fragment is added, not replaced, into the activity's root content view, so
        // this fragment stays underneath with its view alive. The back-stack entry lets a pop
        // remove the filter screen with the reverse animations.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AttrIds.enterAnim, AttrIds.exitAnim, AttrIds.enterAnim, AttrIds.exitAnim
            )
            .add(android.R.id.content,
                MarksFilterFragment.newInstance(openPlaces),
                "MarksFilterFragment"
            )
            .addToBackStack("MarksFilterFragment")
            .commit()
    }

    /**
     * The coroutine lives in the fragment's scope, but repeatOnLifecycle ties collection to the
     * view: it starts each time the view reaches STARTED and is cancelled when the view drops
     * below it. collectLatest cancels handling of an event if a newer one arrives first.
     */
    fun observeEvents() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collectLatest {
                    when (it) {
                        is MarksAction.Close -> requireActivity().run {
                            // Only a Close with addMark set reports RESULT_OK, with an empty
                            // intent. Otherwise no result is set and the caller sees the default
                            // RESULT_CANCELED.
                            if (it.addMark)
                                setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }
                }
            }
        }
    }
}
