/*
 * Hosts a Compose UI inside a fragment: onCreateView returns a ComposeView that draws
 * DeveloperOverlayView in AppTheme, fed by a view model scoped to this fragment. Dagger injects
 * the ViewModelFactory before the view model is first read, which happens lazily when composition
 * starts.
 */
package eu.eldenia.app.feature.developeroverlay.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

/** The developer overlay's place above the main screen: DeveloperOverlayView over its view model. */
class DeveloperOverlayFragment : DaggerFragment() {

    companion object {
        fun newInstance(): Fragment = DeveloperOverlayFragment()
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: DeveloperOverlayViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so a
            // recreated view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    DeveloperOverlayView(viewModel)
                }
            }
        }
}
