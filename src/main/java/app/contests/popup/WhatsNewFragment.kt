/*
 * Hosts the popup's Compose screen in a fragment, with its ViewModel built by the injected
 * factory. newInstance stores two string resource IDs in the arguments, and the getters read them
 * back for the screen. Creating the view saves the window's bar appearance so onDestroyView can
 * restore it. Each time the view reaches STARTED, the ViewModel is told to refresh.
 */
package app.contests.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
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
import app.resource.ids.AppStrings
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

class WhatsNewFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var statusBarLight: Boolean = false
    private var navigationBarLight: Boolean = false
    private var insetsController: WindowInsetsControllerCompat? = null

    private val viewModel by viewModels<CynoLioViewModel> { viewModelFactory }

    /**
     * fallbackText applies only when arguments is null, because Bundle.getInt returns 0 for a
     * missing key rather than null.
     */
    private val subtitleResId get(): Int = arguments?.getInt("__subtitle_text_res_id__") ?: AppStrings.fallbackText
    private val explanationResId get(): Int = arguments?.getInt("__explanation_res_id__") ?: AppStrings.fallbackText

    companion object {
        fun newInstance(
            subtitleResId: Int = AppStrings.defaultSubtitle,
            explanationResId: Int = AppStrings.defaultExplanation
        ): Fragment {
            // These keys must match the ones read by the getters above.
            return WhatsNewFragment().apply {
                arguments = bundleOf(
                    "__subtitle_text_res_id__" to subtitleResId,
                    "__explanation_res_id__" to explanationResId
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created here and kept in a field so onDestroyView restores the values saved on the next
        // lines through the same window.
        insetsController = WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)

        statusBarLight = insetsController?.isAppearanceLightStatusBars ?: true
        navigationBarLight = insetsController?.isAppearanceLightNavigationBars ?: true

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CynoLioPopupScreen(viewModel, subtitleResId, explanationResId) {
                    // Sets the result before popping, so a listener on this request key sees true
                    // when the popup closes.
                    setFragmentResult(
                        "__promotion_close_request_key__",
                        bundleOf("__promotion_close_result_key__" to true)
                    )
                    requireActivity().supportFragmentManager.popBackStack()
                }

                BackHandler(false) {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restore the bar appearance captured when the view was created
        insetsController?.apply {
            isAppearanceLightStatusBars = statusBarLight
            isAppearanceLightNavigationBars = navigationBarLight
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window fits system bars again whenever the fragment comes
        // back.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // dispatch only launches work in viewModelScope and returns, so this block ends
            // quickly. It runs again on each return to STARTED, refreshing state each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dispatch(EmptyRoute.instance)
            }
        }
    }
}
