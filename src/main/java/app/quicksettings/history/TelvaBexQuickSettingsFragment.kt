/*
 * Hosts the Compose quick-settings screen in a Dagger-injected fragment. The document id travels
 * in the fragment arguments to the view model as an event. The factory must be injected before the
 * lazy view model is first read from onCreateView.
 */
package app.quicksettings.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class TelvaBexQuickSettingsFragment : DaggerFragment() {

    companion object {
        /**
         * Use this factory instead of the constructor, because the id read in onViewCreated is
         * taken only from these arguments.
         */
        fun newInstance(documentId: String): Fragment = TelvaBexQuickSettingsFragment().apply {
            arguments = bundleOf("key_document_id" to documentId)
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    /**
     * The view model is scoped to this fragment and created lazily on first access, so it survives
     * configuration changes.
     */
    private val viewModel: TelvaBexQuickSettingsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // This ties disposal of the composition to the view lifecycle, so it is released when the
        // fragment's view is destroyed.
        setViewCompositionStrategy(
            ViewCompositionStrategy
                .DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            FishDeeperTheme {
                TelvaBexQuickSettingsScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, an empty id is dispatched rather than skipping the event.
        val documentId = arguments?.getString("key_document_id") ?: ""
        viewModel.dispatch(HistoryQuickSettingsEvent.DocumentEvent(documentId = documentId))
    }
}
