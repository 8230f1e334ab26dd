/*
 * Decides at launch which premium screen to show. It reads the offers flag and the URI path from
 * the intent and sends them to PremiumViewModel as an init action. It then reacts to the outcome
 * events the view model emits. An outcome opens the splash screen, shows the product list
 * fragment, hands off to the accounts screen, or shows a country-not-supported dialog.
 * createIntent writes the extras under the same keys that onCreate reads.
 */
package eu.eldenia.features.subscriptions.presentation.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import subscriptions.components.CountryNotSupportedDialog
import eu.eldenia.core.presentation.activity.BaseActivity
import ui.extensions.startActivityWith
import kotlinx.coroutines.launch
import app.subscriptions.ProductListFragment
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

internal class PremiumActivity : BaseActivity() {

    /**
     * This must be set before viewModel is first read, because the lazy viewModels delegate calls
     * this factory at that point. An unset lateinit would throw.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private val viewModel by viewModels<PremiumViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block starts once the lifecycle is at least CREATED and is cancelled when the
            // activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A missing intent or missing extras both count as false.
                val showOffers = intent?.extras?.getBoolean(EXTRA_OPEN_OFFER) ?: false
                // This is the path of the URI the activity was opened with. It is null when there
                // is none, and the view model receives it as is.
                val encodedPath = intent.data?.encodedPath
                viewModel.dispatch(PremiumAction.OnInit(encodedPath, showOffers))
            }
        }

        lifecycleScope.launch {
            // This collection is not tied to a lifecycle state, so events are handled until
            // lifecycleScope is cancelled on destroy.
            viewModel.eventFlow.collect { outcome ->
                when (outcome) {
                    is PremiumOutcome.SignInRequired -> {
                        // The target is named by a class-name string. finish removes this screen
                        // so that back does not return to it.
                        startActivityWith("eu.eldenia.app.splash.SplashActivity")
                        finish()
                    }
                    is PremiumOutcome.Proceed -> {
                        // The return-to-main flag from the launch intent decides how the product
                        // list behaves.
                        val shouldReturnToMain = intent?.extras?.getBoolean(EXTRA_SHOULD_RETURN_TO_MAIN) ?: false
                        openFragment(
                            fragment = ProductListFragment.newInstance(shouldReturnToMain),
                        )
                    }
                    is PremiumOutcome.Unavailable -> {
                        val shouldReturnToMain = intent?.extras?.getBoolean(EXTRA_SHOULD_RETURN_TO_MAIN) ?: false
                        // The same return-to-main flag is forwarded so the accounts screen gets
                        // the caller's choice.
                        startActivityWith(
                            className = "eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity",
                            addExtras = {
                                it.putExtra(EXTRA_SHOULD_RETURN_TO_MAIN, shouldReturnToMain)
                            }
                        )
                        finish()
                    }

                    is PremiumOutcome.Failed -> {
                        // The activity's content is replaced with a Compose dialog, and dismissing
                        // it finishes the activity.
                        setContent {
                            FishDeeperTheme(false) {
                                CountryNotSupportedDialog(
                                    onDismiss = { finish() })
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_OPEN_OFFER = "__show_offers__"
        private const val EXTRA_SHOULD_RETURN_TO_MAIN = "__return_to_main__"
        private const val EXTRA_SHOULD_SHOW_YEAR_PLAN = "__show_year_plan__"

        /**
         * All three flags are always written and default to false, so onCreate finds explicit
         * values under its keys.
         */
        fun createIntent(
            context: Context,
            showOffers: Boolean = false,
            shouldReturnToMain: Boolean = false,
            showYearPlan: Boolean = false,
        ): Intent {
            return Intent(context, PremiumActivity::class.java).apply {
                putExtra(EXTRA_OPEN_OFFER, showOffers)
                putExtra(EXTRA_SHOULD_RETURN_TO_MAIN, shouldReturnToMain)
                putExtra(EXTRA_SHOULD_SHOW_YEAR_PLAN, showYearPlan)
            }
        }
    }
}
