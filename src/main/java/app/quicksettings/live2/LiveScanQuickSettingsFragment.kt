/*
 * Shows the live-scan quick-settings screen as a fragment whose entire view is Compose content.
 * The injected factory builds a view model scoped to the hosting activity, and onCreateView passes
 * it to LiveScanQuickSettingsScreen under a light theme.
 */
package app.quicksettings.live2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class LiveScanQuickSettingsFragment : DaggerFragment() {

    companion object {
        fun newInstance(): Fragment {
            return LiveScanQuickSettingsFragment()
        }
    }

    /**
     * DaggerFragment injects this in onAttach, so it is set before onCreateView first reads
     * viewModel through the lazy delegate.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    // Shared with the hosting activity
    private val viewModel: LiveScanQuickSettingsViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle,
            // not to detaching the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(isDarkTheme = false) {
                    LiveScanQuickSettingsScreen(viewModel)
                }
            }
        }
    }
}
