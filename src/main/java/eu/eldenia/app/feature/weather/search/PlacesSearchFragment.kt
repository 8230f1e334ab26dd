/*
 * Runs a place search screen. Debounced text from the SearchView is sent to PlacesSearchViewModel
 * as actions, and the fragment renders two things from it: a state stream, shown either as an
 * offline placeholder or as the result list, and one-off events that hide the keyboard, go back or
 * open the weather screen. onViewCreated wires everything in a fixed order: it saves the field's
 * default input type, builds the adapter, and only then starts collecting state, because rendering
 * both restores that input type and calls submitList on the adapter. When a place is picked, its
 * id goes to the activity-scoped SharedWeatherViewModel and also to the weather destination as a
 * navigation argument.
 */
package eu.eldenia.app.feature.weather.search

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import eu.eldenia.app.feature.weather.SharedPlaceAction
import eu.eldenia.app.feature.weather.SharedWeatherViewModel
import eu.eldenia.features.marks.databinding.FragmentSearchPlacesBinding
import eu.eldenia.fishdeeper.R
import ui.extensions.hideKeyboard
import ui.extensions.resolveThemeAttribute
import ui.extensions.showKeyboardDelayed
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.screen.DebouncedQueryListener
import logging.Logger
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

class PlacesSearchFragment : DaggerFragment(R.layout.fragment_search_places) {
    private val binding: FragmentSearchPlacesBinding by viewBinding(FragmentSearchPlacesBinding::bind)
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity. The factory is read only when the delegate is first accessed, which happens after
     * injection.
     */
    private val sharedViewModel: SharedWeatherViewModel by activityViewModels { viewModelFactory }
    private val viewModel: PlacesSearchViewModel by viewModels { viewModelFactory }
    /** Back press listener that asks the ViewModel to navigate back */
    private val onBackPressedCallback by lazy {
        // Enabled from creation, so it takes every back press while it is registered. Instead of
        // popping directly, it routes through the ViewModel, so back presses end up in the same
        // NavigateBack event handling as the toolbar arrow.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.debug("handleOnBackPressed() called")
                viewModel.dispatch(PlacesSearchViewAction.NavigateBack)
            }
        }
    }
    @Inject internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in setupAdapter. Both render methods call submitList on it, so state must not be
     * collected before setupAdapter has run.
     */
    private lateinit var placesSearchAdapter: PlacesSearchAdapter

    /**
     * Looks up the SearchView's internal close button by its AndroidX id. Hiding means clearing
     * the drawable and disabling the button, so it stays in the layout but shows nothing and
     * ignores taps.
     */
    private fun changeSearchViewCloseButtonAvailability(isVisible: Boolean) {
        if (isVisible) {
            binding.searchViewSearchPlaces.findViewById<ImageView>(androidx.transition.R.id.search_close_btn)!!
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_glyphs_general_close_24dp))
        } else {
            binding.searchViewSearchPlaces.findViewById<ImageView>(androidx.transition.R.id.search_close_btn)!!
                .setImageDrawable(null)
        }
        binding.searchViewSearchPlaces.findViewById<ImageView>(androidx.transition.R.id.search_close_btn)!!.isEnabled = isVisible
    }

    private fun hideSoftKeyboard() {
        requireActivity().hideKeyboard()
        // Clearing focus keeps the focused query field from bringing the keyboard straight back.
        binding.searchViewSearchPlaces.clearFocus()
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Collection is tied to the view lifecycle at CREATED, so events are still handled
            // while the screen is stopped, and collection ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collectLatest { event ->
                    Logger.debug("observeEvents::viewModel.eventFlow called with: event = [$event]")
                    when (event) {
                        is PlacesSearchViewEvent.HideKeyboard -> hideSoftKeyboard()
                        PlacesSearchViewEvent.NavigateBack -> {
                            hideSoftKeyboard()
                            // popBackStack returns false when there is nothing to pop, for example
                            // when this screen is the start destination; in that case the activity
                            // is finished instead.
                            if (findNavController().popBackStack().not()) {
                                Logger.debug("handleOnBackPressed() has not popped back stack")
                                activity?.finish()
                            }
                        }
                        PlacesSearchViewEvent.NavigateBackToWeather -> {
                            // With inclusive set to false, everything above weatherFragment is
                            // removed and weatherFragment stays on top.
                            findNavController().popBackStack(R.id.weatherFragment, false)
                        }
                        is PlacesSearchViewEvent.ShowWeather -> {
                            // The shared ViewModel is updated before navigating, and the same id
                            // is also passed in the bundle under the fixed key.
                            sharedViewModel.dispatch(SharedPlaceAction.OnPlaceChanged(event.placeId))

                            val bundle = bundleOf("__place_id_key__" to event.placeId)
                            findNavController().navigate(R.id.action_placesSearchFragment_to_weatherFragment, bundle)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            this@PlacesSearchFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Events from the shared ViewModel are only logged here and trigger no UI change.
                sharedViewModel.eventFlow.collectLatest { event ->
                    Logger.debug("observeEvents::sharedViewModel.eventFlow called with: event = [$event]")
                }
            }
        }
    }

    private fun observeState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.stateFlow.collectLatest { state ->
                    Logger.debug("observeEvents::viewmodel.stateFlow called with: event = [$state]")
                    // Each emission sets every affected view property again, so whichever branch
                    // runs fully overrides the previous rendering.
                    if (state.noNetwork) {
                        renderNetworkNotAvailableViewState(state)
                    } else {
                        renderReadyViewState(state)
                    }
                }
            }
        }
    }

    private fun renderNetworkNotAvailableViewState(state: PlacesSearchViewState) {
        hideSoftKeyboard()
        binding.searchViewSearchPlaces.alpha = 0.33F
        // TYPE_NULL stops typing while offline. renderReadyViewState restores
        // state.defaultInputType, which is why onViewCreated saves that value.
        binding.searchViewSearchPlaces.inputType = InputType.TYPE_NULL
        binding.recyclerView.isVisible = false
        binding.placeholder.root.isVisible = true
        binding.placeholder.action1.isVisible = false
        binding.placeholder.action2.isVisible = false
        binding.placeholder.title.setText(R.string.weather_title_no_connection)
        binding.placeholder.message.setText(R.string.weather_message_places_search_no_connection)
        // Empties the list so that no results from earlier queries remain in the adapter while the
        // placeholder is shown.
        placesSearchAdapter.submitList(listOf())
    }

    private fun renderReadyViewState(state: PlacesSearchViewState) {
        // Runs on every ready-state emission, including the ones that follow typed queries.
        showSoftKeyboard()
        binding.searchViewSearchPlaces.alpha = 1.0F
        binding.searchViewSearchPlaces.inputType = state.defaultInputType
        binding.recyclerView.isVisible = true
        binding.placeholder.root.isVisible = false
        placesSearchAdapter.submitList(state.items)
    }

    private fun setupAdapter() {
        // A tapped row is only reported as an action here; navigation happens later, when
        // eventFlow emits ShowWeather.
        placesSearchAdapter = PlacesSearchAdapter { placeId ->
            viewModel.dispatch(PlacesSearchViewAction.OnPlaceSelected(placeId))
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = placesSearchAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs on every scroll state change, including when scrolling settles to idle.
                hideSoftKeyboard() // Scrolling the list hides the soft keyboard
            }
        })
    }

    private fun setupToolbar() {
        // Returning true consumes the close click, so the SearchView does not collapse to its
        // icon. Together with isIconified = false in onResume, this keeps the field expanded.
        binding.searchViewSearchPlaces.setOnCloseListener { true }
        binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow)
        setHasOptionsMenu(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewListeners(): Job =
        lifecycleScope.launch {
            // The internal text and close views are found by their AndroidX ids and restyled by
            // hand, because the SearchView does not expose them directly.
            binding.searchViewSearchPlaces.findViewById<TextView>(androidx.transition.R.id.search_src_text)!!
                .setHintTextColor(requireContext().getColor(R.color.deeper_primary_light)) // Set hint color
            binding.searchViewSearchPlaces.findViewById<TextView>(androidx.transition.R.id.search_src_text)!!
                .setTextColor(requireContext().resolveThemeAttribute(R.attr.colorDeeperWhite)) // Set text color
            binding.searchViewSearchPlaces.findViewById<ImageView>(androidx.transition.R.id.search_close_btn)!! // Set icon color
                .setColorFilter(
                    PorterDuffColorFilter(
                        requireContext().resolveThemeAttribute(R.attr.colorDeeperWhite),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            binding.toolbar.setNavigationOnClickListener { viewModel.dispatch(PlacesSearchViewAction.NavigateBack) }
            // Receives debounced queries tied to the fragment lifecycle. For example, typing "ab"
            // shows the close button, and deleting back to "" hides it again; in both cases
            // OnSearchTermChanged is still dispatched, so an empty term reaches the ViewModel too.
            binding.searchViewSearchPlaces.setOnQueryTextListener(DebouncedQueryListener(lifecycle) { query ->
                if (query!!.length > 0) {
                    changeSearchViewCloseButtonAvailability(true)
                } else {
                    changeSearchViewCloseButtonAvailability(false)
                }
                viewModel.dispatch(PlacesSearchViewAction.OnSearchTermChanged(query))
            })
        }

    private fun showSoftKeyboard() {
        requireActivity().showKeyboardDelayed(binding.searchViewSearchPlaces)
    }

    override fun onResume() {
        super.onResume()
        // Expands the SearchView on every resume, so the query field is open when the user comes
        // back to this screen.
        binding.searchViewSearchPlaces.isIconified = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Sent first, while the field still has the input type from the layout, before any offline
        // render can replace it with TYPE_NULL.
        viewModel.dispatch(PlacesSearchViewAction.OnDefaultInputTypeSaved(binding.searchViewSearchPlaces.inputType))
        // The close button starts hidden because the query is empty when the view is created.
        changeSearchViewCloseButtonAvailability(false)
        setupToolbar()
        setupAdapter()
        setupRecyclerView()
        setupViewListeners()
        observeState()
        observeEvents()
    }
}
