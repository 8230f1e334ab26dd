/*
 * Hosts the update e-mail screen. A Compose view renders UpdateEmailScreen from the view model's
 * uiState, and each callback on that state becomes an UpdateEmailAction for dispatch. Events flow
 * the other way through eventFlow and open a web view for a URL or an e-mail composer. The
 * injected viewModelFactory must be set before viewModel is first read in onCreate. The
 * is-verified flag comes from the arguments that newInstance builds.
 */
package eu.eldenia.app.feature.accounts.update.email

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.location2.WebViewLauncher
import dagger.android.support.DaggerFragment
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

/**
 * Same text as the literal that isVerified and newInstance use directly, so changing one without
 * the others breaks the flag.
 */
private const val IS_VERIFIED_KEY = "__is_verified__"

class UpdateEmailFragment : DaggerFragment(R.layout.fragment_update_email) {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    internal val viewModel by viewModels<UpdateEmailViewModel> { viewModelFactory }

    /**
     * False when the fragment has no arguments, for example when it is built without newInstance.
     */
    private val isVerified get() = arguments?.getBoolean("__is_verified__") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, including after recreation, while the view model may be
        // retained, so init can be called more than once.
        viewModel.init(isVerified)
        // Started in onCreate so there is one collector per fragment instance; repeatOnLifecycle
        // collects only while STARTED and cancels on stop.
        observeEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so a new
            // composition is built with each view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    val state by viewModel.uiState

                    // The callbacks are reassigned on the state object at every recomposition, so
                    // they always target the current view model.
                    state.onUpdateEmailClick = {
                        viewModel.dispatch(UpdateEmailAction.UpdateEmailClicked)
                    }

                    state.onEmailValueChanged = {
                        viewModel.dispatch(UpdateEmailAction.EmailTextChanged(it))
                    }

                    state.onContactSupportClick = {
                        viewModel.dispatch(UpdateEmailAction.ContactSupportClicked)
                    }

                    state.onUpdateEmailCancelClick = {
                        viewModel.dispatch(UpdateEmailAction.UpdateEmailCancelled)
                    }

                    state.onUpdateEmailConfirmedClick = {
                        viewModel.dispatch(UpdateEmailAction.UpdateEmailConfirmed)
                    }

                    // Closing goes through backPressed rather than through the view model.
                    state.onCloseClick = {
                        backPressed()
                    }
                    UpdateEmailScreen(state = state)
                }
            }
        }
    }

    internal fun backPressed() {
        try {
            // An empty back stack means this fragment is the root entry, so back is handed to the
            // activity's dispatcher; otherwise only the top entry is popped.
            if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        } catch (e: Exception) {
            Logger.report(e)
        }
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest would cancel the handling of an older event, but both handlers
                // return without suspending.
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is UpdateEmailUiEvent.OpenResetPasswordView -> {
                            WebViewLauncher.launch(
                                context = requireContext(), url = event.url
                            )
                        }

                        is UpdateEmailUiEvent.ShowContactSupportView -> {
                            showEmailView(event.to)
                        }
                    }
                }
            }
        }
    }

    internal fun showEmailView(to: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "plain/text"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject_email_validation))
        startActivity(Intent.createChooser(intent, getString(R.string.email_title_send_email)))
    }

    companion object {
        /**
         * isVerified defaults to false, so the flag reads false unless the caller sets it.
         */
        fun newInstance(isVerified: Boolean = false): Fragment {
            val bundle = Bundle()
            bundle.putBoolean("__is_verified__", isVerified)
            val fragment = UpdateEmailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
