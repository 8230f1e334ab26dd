/*
 * Hosts a Compose fish search screen in a Dagger fragment and returns the picked fish to the
 * caller through the fragment result API. Once the view exists, coordinates from the arguments
 * become a GeoLocation for the view model to load, and the view model's events are collected while
 * STARTED. Screen callbacks turn into UserAction values; Dismiss pops the back stack, and ShowFish
 * posts the fish first and then pops.
 */
package fishes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.marks3.GeoLocation
import zaldetro.search.SearchScreen
import eu.eldenia.features.marks.domain.entity.Fish
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class FishesFragment : dagger.android.support.DaggerFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The delegate is lazy, so the factory is first read in onCreateView, after DaggerFragment has
     * injected the field during attach.
     */
    private val viewModel: FishSearchViewModel by viewModels { viewModelFactory }
    companion object {
        fun newInstance() = FishesFragment()
    }

    // Resolves the location from the coordinates passed in the arguments.
    private suspend fun loadFishes(): GeoLocation {
        // Both values are null when there are no arguments, and getDouble gives 0.0 for a missing
        // key.
        val lat = arguments?.getDouble("latitude")
        val lon = arguments?.getDouble("longitude")

        // getOrThrow turns a failed lookup into an exception that escapes into the coroutine
        // started in onViewCreated.
        return GeoLocation.fromCoordinates(lat, lon).getOrThrow()
    }

    private fun returnFishResult(fish: Fish) {
        // bundleOf throws IllegalArgumentException unless Fish is a type a Bundle can hold, such
        // as Parcelable or Serializable.
        setFragmentResult(
            "__fish_type_select_request_key__",
            bundleOf("__fish_type_select_result_key__" to fish),
        )
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun observeEvents() {
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on its return, so no
            // event is handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    if (event == ViewEvent.Dismiss) {
                        requireActivity().supportFragmentManager.popBackStack()
                    } else if (event is ViewEvent.ShowFish) {
                        returnFishResult(event.fish)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposing with the view tree's lifecycle gives each recreated view a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            FishDeeperTheme {
                SearchScreen(
                    state = viewModel.stateFlow.collectAsState(),
                    onNavigateBackClicked = {
                        viewModel.handleAction(UserAction.Reset)
                    },
                    onSearchValueChanged = { query ->
                        viewModel.handleAction(UserAction.SearchTextChanged(query))
                    },
                    onClearClicked = {
                        viewModel.handleAction(UserAction.ClearSearch)
                    },
                    onItemSelected = { fish ->
                        viewModel.handleAction(UserAction.ItemSelected(fish))
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The load waits until STARTED, so a throwing coordinate lookup fails only after the
        // screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.loadFishes(loadFishes())
        }
        observeEvents()
    }
}
