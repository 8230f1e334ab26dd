/*
 * Hosts the rewards screen as Compose content inside a Dagger-injected fragment and turns the view
 * model's one-shot navigation commands into fragment and activity navigation. onCreateView builds
 * a ComposeView that renders DalnoRoScreen with the shared view model. onViewCreated then starts
 * collecting viewModel.eventFlow while the view is at least STARTED. Each DalnoRoNavigation case
 * maps to one action: popping the back stack, finishing the activity, launching an activity by
 * class name, opening a web view, or swapping in ActivationSuccessFragment.
 */
package dalnoro

import activationsuccess.ActivationSuccessFragment
import android.content.Intent
import eu.eldenia.app.registration.AuthenticationActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.location2.WebViewLauncher
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.extensions.startActivityWith
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class DalnoRoFragment : DaggerFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is created lazily through the lateinit factory, so it must first be read only
     * after injection has filled viewModelFactory.
     */
    private val viewModel: RewardsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view's lifecycle rather than the fragment's, because a fragment
            // on the back stack can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme(false) {
                    DalnoRoScreen(
                        viewModel = viewModel,
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because viewLifecycleOwner only exists once onCreateView has returned a
        // view; each call launches a separate collector.
        observeEvents()
    }

    private fun startAuthenticationActivity() {
        startActivity(AuthenticationActivity.createIntent(requireActivity(), calledByGuest = true))
    }

    fun observeEvents() {
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns;
            // repeatOnLifecycle returns once the view lifecycle is destroyed, which ends the
            // launched coroutine.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { action ->
                    when (action) {
                        DalnoRoNavigation.NavigateBack -> {
                            // Uses the activity's fragment manager, not the parent fragment's, so
                            // the pop acts on the activity-level back stack.
                            requireActivity().supportFragmentManager.popBackStack()
                        }

                        is DalnoRoNavigation.OpenWebView -> {
                            WebViewLauncher.launch(requireActivity(), action.url)
                        }

                        DalnoRoNavigation.OpenHistory -> {
                            // Activities here are named by fully qualified class-name strings
                            // rather than class references.
                            requireActivity().startActivityWith("eu.eldenia.app.history.HistoryActivity")
                        }

                        DalnoRoNavigation.AddEmailAddress -> {
                            // Opens the same activity as OpenVerifyEmailAddress but adds a
                            // FragmentTag extra; the verify case passes no extra.
                            requireActivity().startActivityWith(
                                "eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity",
                            ) { intent ->
                                intent.putExtra("FragmentTag", "AddEmailAddressFragment")
                            }
                        }

                        DalnoRoNavigation.OpenVerifyEmailAddress -> {
                            requireActivity().startActivityWith(
                                "eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity",
                            )
                        }

                        DalnoRoNavigation.OpenAuthentication -> {
                            startAuthenticationActivity()
                        }

                        DalnoRoNavigation.OpenAccountsAndAgreements -> {
                            requireActivity().startActivityWith(
                                "eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity",
                            )
                        }

                        DalnoRoNavigation.OpenAddEmailFragment -> {
                            // popBackStack is asynchronous, but it and the commit below are queued
                            // in order, so the current entry is removed before
                            // ActivationSuccessFragment is added over android.R.id.content with
                            // its own back stack entry.
                            requireActivity().supportFragmentManager.popBackStack()

                            requireActivity().supportFragmentManager
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .add(android.R.id.content, ActivationSuccessFragment.newInstance())
                                .addToBackStack(null)
                                .commit()
                        }

                        DalnoRoNavigation.CloseScreen -> {
                            // With no back stack entries there is nothing to pop, so the whole
                            // activity is finished instead.
                            if (requireActivity().supportFragmentManager.backStackEntryCount == 0) {
                                requireActivity().finish()
                            } else {
                                requireActivity().supportFragmentManager.popBackStack()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object
}
