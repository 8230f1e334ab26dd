/*
 * Shows a Compose search screen for picking a fishing bait and hands the pick back to the calling
 * screen. Screen callbacks become FishingBaitsEvent values dispatched to MarksViewModel, whose
 * state flow drives the screen. Its event flow of side effects is collected only while the view is
 * at least started. BaitChosen posts a fragment result and then pops the back stack; NavigateBack
 * only pops it.
 */
package app.marks5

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
import dagger.android.support.DaggerFragment
import eu.eldenia.features.marks.domain.entity.FishingBait
import javax.inject.Inject
import kotlinx.coroutines.launch
import zaldetro.search.SearchScreen
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class FishingBaitsFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily through the injected factory, which DaggerFragment supplies in onAttach,
     * before the view exists.
     */
    private val viewModel: MarksViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed and not kept until the fragment is.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            AppTheme {
                val state = viewModel.stateFlow.collectAsState()
                SearchScreen(
                    state = state,
                    onNavigateBackClicked = {
                        viewModel.dispatch(FishingBaitsEvent.OnAddBaitClicked)
                    },
                    onSearchValueChanged = { viewModel.dispatch(FishingBaitsEvent.OnSearchTextChanged(it)) },
                    onClearClicked = { viewModel.dispatch(FishingBaitsEvent.OnClearSearch) },
                    onItemSelected =  { viewModel.dispatch(FishingBaitsEvent.OnBaitSelected(it)) }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents()
    }

    fun observeEvents() {
        /* collect one time events */
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // side effects are never handled while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow
                    .collect { event ->
                        when (event) {
                            is FishingBaitsSideEffect.BaitChosen -> returnBaitResult(event.bait)
                            FishingBaitsSideEffect.NavigateBack -> requireActivity().supportFragmentManager.popBackStack()
                        }
                    }
            }
        }
    }

    private fun returnBaitResult(bait: FishingBait) {
        // The request key must match the one the caller listens on. bundleOf throws
        // IllegalArgumentException if FishingBait is not a type a Bundle can hold.
        setFragmentResult(
            "__bait_lure_select_request_key__",
            bundleOf("__bait_lure_select_result_key" to bait)
        )
        // The result is set before popping; it reaches the caller's listener once that listener's
        // lifecycle is started.
        requireActivity().supportFragmentManager.popBackStack()
    }

    companion object
}
