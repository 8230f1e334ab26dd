/*
 * Hosts a Compose paywall inside a fragment and turns the view model's one-off events into
 * navigation, activity launches and billing calls. onCreateView renders ProductListScreen, sends
 * OnInit with flags from the host activity's intent extras, and turns the close callback into
 * CloseClicked carrying the intent's URI path and the return-to-main argument. onViewCreated
 * collects eventsFlow while the view lifecycle is at least CREATED and dispatches each event in
 * collectEvents. A LaunchPurchaseFlow event starts a billing coroutine whose outcome goes back to
 * the view model as OnPurchaseFlowCompleted.
 */
package app.subscriptions

import android.content.Intent
import eu.eldenia.app.registration.AuthenticationActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import agreement.detail.DetailAgreementFragment
import activationsuccess.ActivationSuccessFragment
import app.location2.WebViewLauncher
import app.subscriptions.PaywallEvent.*
import app.subscriptions.UiAction.*
import app.subscriptions.depthmaps.AboutDepthMapsFragment
import billing.client.AccountsAgreementsHelper
import billing.client.BillingManager
import dagger.android.support.DaggerFragment
import kotlinx.coroutines.launch
import logging.Logger
import dalnoro.DalnoRoFragment
import ui.extensions.startActivityWith
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class ProductListFragment : DaggerFragment() {

    /**
     * Must be set before viewModel is first read, because the viewModels delegate below reads this
     * factory lazily on first access.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Only used through getBillingManager, which casts it to BillingManager.
     */
    lateinit var billingClient: AccountsAgreementsHelper

    private val viewModel: PremiumViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment instance may live on in the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A fragment created without arguments, or without this key, behaves as
                // returnToMain = false.
                val returnToMain = arguments?.getBoolean("__key_return_to_main__") ?: false
                AppTheme(false) {
                    ProductListScreen(viewModel) {
                        // Read at click time; the path is null when the activity was not started
                        // with a data URI.
                        val uriPath = requireActivity().intent.data?.encodedPath
                        viewModel.processAction(CloseClicked(uriPath, returnToMain))
                    }
                    // Keyed on Unit, so OnInit runs once per composition; a recreated view
                    // composes again and sends OnInit again.
                    LaunchedEffect(Unit) {
                        // Missing extras or keys fall back to false, for both flags.
                        val showOffers = activity?.intent?.extras?.getBoolean("__show_offers__") ?: false
                        val showYearPlan = activity?.intent?.extras?.getBoolean("__show_year_plan__") ?: false
                        viewModel.processAction(OnInit(showOffers, showYearPlan))
                    }
                }
            }
        }
    }

    /**
     * If the injected helper is not a BillingManager this cast throws, which launchPurchaseFlow
     * catches because the call sits inside its try.
     */
    private fun getBillingManager(): BillingManager = billingClient as BillingManager

    /**
     * Runs in the fragment's lifecycleScope rather than the view's, so the flow can keep going
     * while the view is recreated; the returned Job is not kept.
     */
    private fun launchPurchaseFlow(productId: String, offerId: String?) = lifecycleScope.launch {
        Logger.instance.debug("launchPurchaseFlow() called with: productId = [$productId], offerId = [$offerId]")
        // Any thrown error becomes a null result, so the view model always gets an
        // OnPurchaseFlowCompleted for each started flow.
        val purchaseResult = try {
            getBillingManager().launchPurchaseFlow(requireActivity(), productId, offerId)
        } catch (error: Throwable) {
            Logger.instance.error("An error occurred $error in launchPurchaseFlow")
            null
        }
        Logger.instance.debug("launchPurchaseFlow: purchase = $purchaseResult")
        viewModel.processAction(
            OnPurchaseFlowCompleted(
                productId,
                offerId,
                purchaseResult
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when that
            // view is destroyed, so events are never handled with a dead view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectEvents()
            }
        }
    }

    private suspend fun collectEvents() {
        viewModel.eventsFlow.collect { action ->
            when (action) {
                is Close -> {
                    // A count of 1 means this is the only back stack entry, so popping would leave
                    // an empty activity and the activity is finished instead; with 3 entries the
                    // stack pops to 2.
                    if (requireActivity().supportFragmentManager.backStackEntryCount == 1) {
                        requireActivity().finish()
                    } else {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                }
                OpenMainView -> {
                    requireActivity().run {
                        // Finishing after the launch keeps back navigation from returning to the
                        // paywall.
                        startActivityWith("eu.eldenia.app.splash.SplashActivity")
                        finish()
                    }
                }
                is LaunchPurchaseFlow -> {
                   launchPurchaseFlow(action.productId, action.offerId)
                }
                is OpenWebView -> {
                    WebViewLauncher.launch(requireActivity(), action.url)
                }
                is ShowPremiumActive -> {
                    // The success screen is added over android.R.id.content on top of the paywall,
                    // and commitAllowingStateLoss lets it commit even after state was saved, where
                    // the other transactions' commit() would throw.
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        setTransition(TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        add(
                            android.R.id.content,
                            ActivationSuccessFragment.newInstance(action.isPremiumPlus)
                        )
                        commitAllowingStateLoss()
                    }
                }
                is OpenAuthorization -> startAuthenticationActivity()
                is PurchaseAction -> {
                    requireActivity().run {
                        startActivityWith("eu.eldenia.app.history.HistoryActivity")
                    }
                }
                is NavigationAction -> {
                    // add rather than replace keeps the paywall underneath, so back returns to it.
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        setTransition(TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        add(android.R.id.content, DalnoRoFragment())
                        commit()
                    }
                }
                is UpdateAgreements -> {
                    requireActivity().run {
                        startActivityWith("eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity")
                    }
                }
                is OpenPremiumPlusTermsAndConditions -> {
                    // Same add-on-top pattern as the other fragment events, opening the agreement
                    // identified by "premium_plus_rules".
                    val detailAgreementFragment =
                        DetailAgreementFragment.newInstance("premium_plus_rules", true, false)
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        setTransition(TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        add(android.R.id.content, detailAgreementFragment)
                        commit()
                    }
                }
                is AddEmail -> {
                    requireActivity().run {
                        // The extra selects the add-address fragment; VerifyEmail below starts the
                        // same activity without it.
                        startActivityWith("eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity") { intent ->
                            intent.putExtra(
                                "FragmentTag",
                                "AddEmailAddressFragment"
                            )
                        }
                    }
                }
                is VerifyEmail -> {
                    requireActivity().run {
                        startActivityWith("eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity")
                    }
                }
                OpenAboutDepthMaps -> {
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        setTransition(TRANSIT_FRAGMENT_OPEN)
                        addToBackStack(null)
                        add(android.R.id.content, AboutDepthMapsFragment())
                        commit()
                    }
                }
                // Unlike OpenMainView this goes to the main screen activity directly, and also
                // finishes the current activity.
                OpenMain -> {
                    requireActivity().run {
                        startActivityWith("eu.eldenia.app.scan.live.MainScreenActivity")
                        finish()
                    }
                }
            }
        }
    }

    private fun startAuthenticationActivity() {
        // Launches authentication with calledByGuest = true, without finishing this activity.
        startActivity(AuthenticationActivity.createIntent(requireActivity(), calledByGuest = true))
    }

    companion object {

        /**
         * Stores returnToMain under the key onCreateView reads, which it later passes into
         * CloseClicked.
         */
        fun newInstance(returnToMain: Boolean): Fragment {
            return ProductListFragment().apply {
                arguments = bundleOf(
                    "__key_return_to_main__" to returnToMain
                )
            }
        }
    }
}
