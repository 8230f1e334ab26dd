/*
 * Shows an agreement in a Compose screen inside a Dagger-injected fragment, with all settings read
 * from the arguments that newInstance writes. The injected factory must be set before viewModel is
 * first read, which happens when onCreateView builds the content. The screen's callbacks come back
 * here: back pops the child stack, then the parent stack; delete-account adds an authentication
 * fragment over the activity content; authorization starts another activity and finishes the
 * current one.
 */
package agreement.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import authentication.AuthenticationFragmentFactory
import authentication.AuthenticationFlowType
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.material.transition.MaterialFadeThrough
import dagger.android.support.DaggerFragment
import eu.eldenia.app.registration.AuthenticationActivity
import javax.inject.Inject
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

internal class DetailAgreementFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: AgreementViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * A missing code argument gives an empty string rather than null.
     */
    private val agreementCode: String
        get() = arguments?.getString(KEY_AGREEMENT_CODE).orEmpty()

    /**
     * getBoolean without a default returns false when the key is absent, so the true fallback
     * applies only when arguments itself is null.
     */
    private val showButtons: Boolean
        get() = arguments?.getBoolean(KEY_SHOW_BUTTONS) ?: true

    /**
     * Unlike showButtons, a missing key here also defaults to true, so dismissal is allowed unless
     * it is stored as false.
     */
    private val canDismiss: Boolean
        get() = arguments?.getBoolean(KEY_CAN_DISMISS, true) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        returnTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view's lifecycle rather than the fragment's, so
        // it is torn down with the view.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        setContent {
            AppTheme(false) {
                // canDismiss decides whether the back button shows, and showButtons decides
                // whether the actions show.
                DetailAgreementScreen(
                    onBack = ::onBackPressed,
                    onOpenDeleteAccountScreen = ::openDeleteAccountScreen,
                    onOpenAuthorizationScreen = ::openAuthorizationScreen,
                    agreementCode = agreementCode,
                    showActions = showButtons,
                    showBackButton = canDismiss,
                    viewModel = viewModel
                )
            }
        }
    }

    private fun onBackPressed() {
        // The immediate pops run only while the fragment is added; otherwise the else branch
        // queues an asynchronous pop on the parent manager.
        when {
            // looking into this fragment's own contents first
            childFragmentManager.backStackEntryCount > 0 && isAdded ->
                childFragmentManager.popBackStackImmediate()

            // traverse backward in the parent's backstack
            parentFragmentManager.backStackEntryCount > 0 && isAdded ->
                parentFragmentManager.popBackStackImmediate()

            // fallback: simply pop the backstack
            else -> parentFragmentManager.popBackStack()
        }
    }

    private fun openDeleteAccountScreen() {
        val fragment: Fragment =
            AuthenticationFragmentFactory.create(AuthenticationFlowType.DeleteAccount)
        // The fragment is added over android.R.id.content instead of replacing it, so this
        // fragment stays underneath; the back stack entry takes this fragment's tag as its name.
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(tag)
            .commit()
    }

    private fun openAuthorizationScreen() {
        val intent = AuthenticationActivity.createIntent(
            requireContext()
        )
        startActivity(intent)
        // Finishing the activity means going back from the authentication activity does not return
        // to this screen.
        requireActivity().finish()
    }

    companion object {
        private const val KEY_AGREEMENT_CODE = "__agreement_code__"
        private const val KEY_SHOW_BUTTONS = "__show_buttons__"
        private const val KEY_CAN_DISMISS = "__can_dismiss__"

        /**
         * Both flags default to true, and because they are both Booleans, named arguments keep
         * them from being swapped.
         */
        fun newInstance(
            agreementCode: String,
            canDismiss: Boolean = true,
            showButtons: Boolean = true,
        ): Fragment =
            DetailAgreementFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_AGREEMENT_CODE, agreementCode)
                    putBoolean(KEY_SHOW_BUTTONS, showButtons)
                    putBoolean(KEY_CAN_DISMISS, canDismiss)
                }
            }
    }
}
