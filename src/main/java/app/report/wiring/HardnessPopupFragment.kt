/*
 * Shows a full-screen, dark-themed Compose popup and sends the user's choice back to the caller
 * through the fragment result API. newInstance stores a request key and a result key in the
 * arguments, and setResult reads both to post a Boolean. While resumed, the popup draws
 * edge-to-edge with light bar icons. onDestroyView restores the bar appearance captured in
 * onCreateView, and each time the view reaches STARTED a toggle action goes to the view model.
 */
package app.report.wiring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class HardnessPopupFragment : DaggerFragment() {

    companion object {
        /**
         * requestKey is the key a parent's result listener must register under, and resultKey
         * names the Boolean inside the posted bundle. Keeping both in arguments lets them survive
         * fragment recreation.
         */
        fun newInstance(
            requestKey: String,
            resultKey: String,
        ): Fragment {
            return HardnessPopupFragment().apply {
                arguments = Bundle().apply {
                    putString("__request_key__", requestKey)
                    putString("__result_premium_key__", resultKey)
                }
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: HardnessPopupViewModel by viewModels { viewModelFactory }

    /**
     * Null when arguments or the entry is absent, in which case setResult posts nothing.
     */
    private val requestKey: String? get() = arguments?.getString("__request_key__")

    private val resultKey: String? get() = arguments?.getString("__result_premium_key__")

    // status bar restore
    private var insetsController: WindowInsetsControllerCompat? = null
    /**
     * Holds the host's bar appearance so onDestroyView can put it back after onResume has forced
     * both flags to false.
     */
    private var wasLightStatusBars: Boolean = false
    private var wasLightNavigationBars: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading the flags here, before onResume changes them, records the activity's own
        // appearance and not the popup's.
        val controller = WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
        insetsController = controller
        wasLightStatusBars = controller.isAppearanceLightStatusBars
        wasLightNavigationBars = controller.isAppearanceLightNavigationBars

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree lifecycle, so it does not outlive
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state = viewModel.uiState.collectAsState().value
                AppTheme(darkTheme = true) {
                    // The main button posts the inverse of isPremiumActive as read at click time,
                    // so false posts true. Dismiss always posts false.
                    HardnessPopupScreen(
                        state = state,
                        onMainButtonClick = remember { { setResult(!viewModel.uiState.value.isPremiumActive) } },
                        onDismissClick = remember { { setResult() } },
                    )
                }
            }
        }
    }

    /**
     * Decor fitting is set back to true as a fixed value, while the bar flags return to their
     * captured values.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // restore system bars
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
        insetsController?.apply {
            isAppearanceLightStatusBars = wasLightStatusBars
            isAppearanceLightNavigationBars = wasLightNavigationBars
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background reapplies edge-to-edge layout and
        // light icons.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        insetsController?.apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // The block reruns after every stop and start of the view, so ToggleEvent is
            // dispatched again each time and not only once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dispatchAction(AgreementAction.ToggleEvent)
            }
        }
    }

    /**
     * If either key is missing, the launch returns without posting. Otherwise the bundle holds a
     * single entry.
     */
    private fun setResult(isPremium: Boolean = false) = lifecycleScope.launch {
        val requestKey = requestKey ?: return@launch
        val premiumKey = resultKey ?: return@launch
        setFragmentResult(
            requestKey,
            bundleOf(premiumKey to isPremium),
        )
    }


}
