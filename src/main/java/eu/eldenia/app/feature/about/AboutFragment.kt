/*
 * Hosts the Compose about screen in a fragment, inside the app theme, and sends its back action to
 * the activity's fragment back stack.
 */
package eu.eldenia.app.feature.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.android.support.DaggerFragment
import ui.theme.AppTheme

class AboutFragment : DaggerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view is destroyed, even if the
            // fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AboutScreen(onNavigateBack = {
                        requireActivity().supportFragmentManager.popBackStack()
                    })
                }
            }
        }
    }
}
