/*
 * Shows a list of places in a RecyclerView, turns taps on list items and focus on the search field
 * into actions dispatched to PlacesViewModel, and renders what that view model sends back. Its
 * state flow selects loading, empty or content rendering. Its one-off events either open the
 * weather screen, after the shared activity-scoped view model is told the place id, or open
 * search. onViewCreated wires back handling, the toolbar, the adapter and then the RecyclerView
 * before starting the collectors. onResume notifies the view model on every return to the screen.
 */
package eu.eldenia.app.feature.weather.places

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.fragment.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.SearchBinding as FragmentPlacesBinding
import eu.eldenia.app.feature.weather.SharedPlaceAction
import eu.eldenia.app.feature.weather.SharedWeatherViewModel
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

class PlacesFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_places
    val binding by viewBinding(FragmentPlacesBinding::bind)

    /**
     * Assigned only in setupAdapter; setupRecyclerView and renderContent read it, so setupAdapter
     * must run first or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var placesAdapter: PlacesAdapter

    /**
     * Throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    private val appActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity

    /**
     * Read lazily by both view model delegates below, so it must be assigned before either view
     * model is first touched, at the latest before observeState runs.
     */
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val sharedViewModel: SharedWeatherViewModel by activityViewModels { viewModelFactory }
    private val viewModel: PlacesViewModel by viewModels { viewModelFactory }

    /**
     * Built once on first use and then shown and dismissed repeatedly; not cancelable, so only a
     * state change can close it.
     */
    private val progressDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.progress_dialog)
            .setCancelable(false)
            .setBackground(ColorDrawable(Color.TRANSPARENT))
            .create()
    }

    /**
     * Lazy, so the same callback instance is re-registered each time a new view is created.
     */
    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.log("handleOnBackPressed() called")
                val hasPopped = findNavController().popBackStack()
                // If the pop finds nothing left on the stack, the activity is finished so
                // back still leaves the screen.
                if (!hasPopped) {
                    Logger.log("handleOnBackPressed() has not popped back stack")
                    requireActivity().finish()
                }
            }
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Bound to the view lifecycle, so collection stops when the view is destroyed and
            // restarts with a new view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collectLatest { event ->
                    Logger.log("observeEvents::viewModel.eventFlow called with: event = [$event]")
                    when (event) {
                        is PlacesViewEvent.ShowWeather -> {
                            // The place id reaches the weather screen two ways: through the shared
                            // view model and as a navigation argument under "__place_id_key__".
                            sharedViewModel.dispatch(SharedPlaceAction.OnPlaceChanged(event.placeId))
                            findNavController().navigate(
                                R.id.action_placesFragment_to_weatherFragment,
                                bundleOf("__place_id_key__" to event.placeId)
                            )
                        }

                        is PlacesViewEvent.OpenSearch -> {
                            findNavController().navigate(R.id.action_placesFragment_to_placesSearchFragment)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Shared events are only logged here.
                sharedViewModel.eventFlow.collectLatest { event ->
                    Logger.log("observeEvents::sharedViewModel.eventFlow called with: event = [$event]")
                }
            }
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collectLatest { state ->
                    Logger.log("observeEvents::viewModel.stateFlow called with: event = [$state]")
                    // Branch order matters: a state that is both initial-load and empty renders as
                    // loading; content renders only when neither flag is set.
                    when {
                        state.isInitialLoad -> renderLoadingState()
                        state.isEmpty -> renderEmptyState()
                        else -> renderContent(state)
                    }
                }
            }
        }
    }

    private fun renderContent(state: PlacesViewState) {
        // The list stays visible while the dialog covers it, so a reload over existing items keeps
        // them on screen.
        if (state.loading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
        binding.recyclerView.isVisible = true
        placesAdapter.submitList(state.items)
    }

    private fun renderEmptyState() {
        // Only the list is hidden; nothing else is shown for the empty case.
        binding.recyclerView.isGone = true
        progressDialog.dismiss()
    }

    private fun renderLoadingState() {
        binding.recyclerView.isVisible = true
        progressDialog.show()
    }

    private fun setupAdapter() {
        // Each callback wraps the tapped place id in its own action, leaving all decisions to the
        // view model.
        placesAdapter = PlacesAdapter(
            onPlaceSelected = { placeId -> viewModel.dispatch(PlacesAction.PlaceSelected(placeId)) },
            onSavePlaceSelected = { placeId -> viewModel.dispatch(PlacesAction.SavePlaceClicked(placeId)) },
            onRemovePlaceSelected = { placeId -> viewModel.dispatch(PlacesAction.RemoveSavedPlaceClicked(placeId)) }
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = placesAdapter
    }

    private fun setupToolbar() {
        with(appActivity) {
            // The toolbar becomes the action bar with its title hidden; setHasOptionsMenu lets
            // this fragment add menu items.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        appActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        setHasOptionsMenu(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewListeners() = lifecycleScope.launch {
        binding.searchView.run {
            // The field is made non-focusable and only clickable, so a search flow is started
            // through the view model rather than by typing here.
            isFocusable = false
            isFocusableInTouchMode = false
            isClickable = true
            // The double-bang throws if the search view has no child with this id.
            findViewById<TextView>(androidx.transition.R.id.search_src_text)!!
                .setHintTextColor(requireContext().getColor(R.color.deeper_primary_light))
        }
        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.dispatch(PlacesAction.SearchPlacesClicked)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // If nothing can be popped, the activity's back handling runs, which reaches
            // onBackPressedCallback and finishes the activity.
            if (findNavController().popBackStack().not()) {
                appActivity.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the weather and search screens.
        viewModel.dispatch(PlacesAction.OnViewVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        appActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setupToolbar()
        setupAdapter()
        setupRecyclerView()
        setupViewListeners()
        observeState()
        observeEvents()
    }
}
