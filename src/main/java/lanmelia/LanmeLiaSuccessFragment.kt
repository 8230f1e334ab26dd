/*
 * Shows a Compose success screen inside a Fragment, built from the button label, title text and
 * plus flag that newInstance stores in the argument bundle. User actions leave the fragment only
 * as fragment results, each with an empty bundle: system back sends the close key and the first
 * button sends its own key. Whoever listens for those keys decides what happens next.
 */
package lanmelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResult
import premium.components.LanmeLiaButtonsComponent
import ui.theme.FishDeeperTheme

internal class LanmeLiaSuccessFragment : androidx.fragment.app.Fragment() {

    /**
     * Each getter rereads the arguments on every access, so a missing bundle or key gives "" or
     * false.
     */
    private val firstButtonText: String
        get() = arguments?.getString(ARG_FIRST_BUTTON_TEXT) ?: ""

    private val rewardedMonths: String
        get() = arguments?.getString(ARG_REWARDED_MONTHS) ?: ""

    private val isPremiumPlus: Boolean
        get() = arguments?.getBoolean(ARG_IS_PREMIUM_PLUS) ?: false

    companion object {
        private const val ARG_FIRST_BUTTON_TEXT = "__first_button_text__"
        private const val ARG_REWARDED_MONTHS = "__rewarded_months__"
        private const val ARG_IS_PREMIUM_PLUS = "__is_premium_plus__"
        private const val RESULT_KEY_CLOSE = "__result_key_action_close__"
        private const val RESULT_KEY_FIRST_BUTTON = "__result_key_action_first_button__"

        fun newInstance(
            firstButtonText: String,
            rewardedMonths: String?,
            isPremiumPlus: Boolean,
        ): androidx.fragment.app.Fragment = LanmeLiaSuccessFragment().apply {
            arguments = Bundle().apply {
                // A null rewardedMonths is stored as null and read back as "" by the
                // rewardedMonths getter.
                putString(ARG_REWARDED_MONTHS, rewardedMonths)
                putString(ARG_FIRST_BUTTON_TEXT, firstButtonText)
                putBoolean(ARG_IS_PREMIUM_PLUS, isPremiumPlus)
            }
        }
    }

    private fun onNavigateBack() {
        // This only posts the result and does not remove the fragment itself.
        setFragmentResult(RESULT_KEY_CLOSE, Bundle.EMPTY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the fragment's view lifecycle, not the fragment's, so
        // it is rebuilt whenever the view is recreated.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {

            FishDeeperTheme {
                // While composed, this takes over system back, so back sends the close result
                // instead of the default behaviour.
                BackHandler(onBack = ::onNavigateBack)

                LanmeLiaSuccessScreen(
                    bottomComposable = {
                        LanmeLiaButtonsComponent(
                            firstButtonText = firstButtonText,
                            onFirstButton = {
                                setFragmentResult(RESULT_KEY_FIRST_BUTTON, Bundle.EMPTY)
                            },
                        )
                    },
                    onNavigateBack = ::onNavigateBack,
                    isPlus = isPremiumPlus,
                    title = rewardedMonths,
                )
            }
        }
    }
}
