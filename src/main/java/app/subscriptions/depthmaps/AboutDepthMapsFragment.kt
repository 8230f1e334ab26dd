/*
 * Hosts the about-depth-maps Compose screen in a fragment, forcing light system bars while it is
 * shown and restoring the earlier bar appearance afterwards. onCreateView saves the window's
 * current light flags, onResume sets both to light, and onDestroyView writes the saved flags back.
 * System back presses and the screen's own back action go through one shared handler.
 */
package app.subscriptions.depthmaps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsControllerCompat
import dagger.android.support.DaggerFragment
import ui.theme.AppTheme

class AboutDepthMapsFragment : DaggerFragment() {

    private var insetsController: WindowInsetsControllerCompat? = null
    private var lightStatusBars = false
    private var lightNavigationBars = false

    /**
     * Enabled from creation and registered against viewLifecycleOwner, so it is removed once the
     * view is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPress()
    }

    private fun handleBackPress() {
        // A count of 1 means popping would leave no entry, so the activity is finished instead.
        val isLastEntry = requireActivity().supportFragmentManager.backStackEntryCount == 1
        if (isLastEntry) {
            requireActivity().finish()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val window = requireActivity().window
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController = windowInsetsController
        // Captured before onResume overrides them, so onDestroyView can restore the original
        // appearance.
        lightStatusBars = windowInsetsController.isAppearanceLightStatusBars
        lightNavigationBars = windowInsetsController.isAppearanceLightNavigationBars

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A fixed light theme matches the light bars set in onResume.
                AppTheme(darkTheme = false) {
                    AboutDepthMapsScreen(onNavigateBack = { handleBackPress() })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        insetsController?.apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        insetsController?.apply {
            isAppearanceLightStatusBars = lightStatusBars
            isAppearanceLightNavigationBars = lightNavigationBars
        }
    }
}
