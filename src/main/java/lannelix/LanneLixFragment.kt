/*
 * Hosts a Compose search screen for picking a fishing technique and returns the pick through a
 * fragment result. The view model's state flow drives the screen, and each gesture goes back
 * through dispatch as a SearchAction. One-off events from eventFlow are handled while the view is
 * started: Close only pops the back stack, and Technique publishes the result before popping.
 */
package lannelix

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
import zaldetro.search.SearchScreenContent
import dagger.android.support.DaggerFragment
import eu.eldenia.features.marks.domain.entity.FishingTechnique
import lannelix.SearchAction.ClearSearchText
import lannelix.SearchAction.Dismiss
import lannelix.SearchAction.SearchTextChanged
import lannelix.SearchAction.TechniqueSelected
import lannelix.SearchEvent.Close
import lannelix.SearchEvent.Technique
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class LanneLixFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first use in onCreateView; DaggerFragment injects the factory in onAttach,
     * so it is already set by then.
     */
    private val viewModel: SearchViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = ComposeView(requireContext())
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // window.
        layout.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        layout.setContent {
            FishDeeperTheme {
                SearchScreenContent(
                    viewModel.stateFlow.collectAsState(),
                    onDismiss = { viewModel.dispatch(Dismiss) },
                    onSearchTextChanged = { viewModel.dispatch(SearchTextChanged(it)) },
                    onClearSearchText = { viewModel.dispatch(ClearSearchText) },
                    onItemSelected = { viewModel.dispatch(TechniqueSelected(it)) }
                )
            }
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents()
    }

    fun observeEvents() {
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts after each
            // stop, so events are not handled while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when {
                        event == Close -> {
                            requireActivity().supportFragmentManager.popBackStack()
                        }

                        event is Technique -> {
                            setResultAndClose(event.technique)
                        }
                    }

                }
            }
        }
    }

    private fun setResultAndClose(technique: FishingTechnique) {
        // Callers read the technique under the result key from a listener on this request key;
        // bundleOf throws if FishingTechnique is a type a Bundle cannot hold.
        setFragmentResult(
            "__technique_select_request_key__",
            bundleOf("__technique_select_result_key__" to technique)
        )
        requireActivity().supportFragmentManager.popBackStack()
    }

    companion object
}
