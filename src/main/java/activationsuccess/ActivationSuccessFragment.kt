/*
 * Shows a Compose success screen once a premium activation has gone through, and resets the
 * purchase state once the fragment's view exists. The premium-plus flag is passed only through the
 * arguments that newInstance sets, and it is read when the screen is composed. The back gesture
 * and the screen's back navigation both go through close, which either finishes the host activity
 * or pops the back stack. The close button goes through finishOrRedirect, which may start the
 * splash activity before finishing.
 */
package activationsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.resources.ResourceIds
import arrow.core.Either
import dagger.android.support.DaggerFragment
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumDeeplink
import javax.inject.Inject
import premium.components.LanmeLiaButtonsComponent
import lanmelia.LanmeLiaSuccessScreen
import ui.extensions.startActivityWith
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class ActivationSuccessFragment : DaggerFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * The view model is created lazily on first use, so viewModelFactory must already have been
     * injected by then.
     */
    private val viewModel by viewModels<PurchaseResetViewModel> { viewModelFactory }

    companion object {
        private const val KEY_IS_PREMIUM_PLUS = "__is_premium_plus__"
        fun newInstance(isPremiumPlus: Boolean = false): Fragment {
            return ActivationSuccessFragment().apply {
                // If the fragment is created without these arguments, isPlus falls back to false
                // and the screen shows the non-plus variant.
                arguments = Bundle().apply { putBoolean(KEY_IS_PREMIUM_PLUS, isPremiumPlus) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed together with the fragment's view lifecycle, so it is
            // released when the view is destroyed, not when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    BackHandler(onBack = ::close)
                    LanmeLiaSuccessScreen(
                        bottomComposable = {
                            LanmeLiaButtonsComponent(
                                firstButtonText = getString(ResourceIds.closeTitle),
                                onFirstButton = {
                                    finishOrRedirect()
                                },
                            )
                        },
                        onNavigateBack = { close() },
                        isPlus = arguments?.getBoolean(KEY_IS_PREMIUM_PLUS) ?: false,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so coming back to the fragment from the back
        // stack resets the purchase state again.
        viewModel.resetPurchaseState()
    }

    fun close() {
        // The accounts activity is matched by class name
        when {
            // For the two matched host activities the whole activity is finished; in any other
            // host only the top back-stack entry is popped.
            requireActivity()::class.java == PremiumActivity::class.java ||
                requireActivity()::class.java.name == "eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity"
            -> requireActivity().finish()
            else -> requireActivity().supportFragmentManager.popBackStack()
        }
    }

    private fun getDeepLinkPath(): String? {
        return requireActivity().intent.data?.encodedPath
    }

    private fun finishOrRedirect(): FragmentActivity {
        val activity = requireActivity()
        // When the path of the launching intent parses as a premium deep link (Right), the splash
        // activity is started first; any other result only finishes the activity.
        val deepLink = PremiumDeeplink.parse(getDeepLinkPath())
        when (deepLink) {
            is Either.Right -> activity.startActivityWith("eu.eldenia.app.splash.SplashActivity")
            else -> Unit
        }
        activity.finish()
        return activity
    }
}
