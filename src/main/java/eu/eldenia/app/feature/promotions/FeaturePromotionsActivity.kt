/*
 * Shows whichever promotion the view model chooses. It dispatches OnViewResumed once resumed, and
 * each collected event either adds the hardness popup, opens premium, or goes to the main screen
 * or a supplied intent. Those last two finish the activity. Fragment results feed back in: a close
 * request dispatches the resume action again, and the hardness popup's boolean answer picks
 * premium or the main screen before finishing.
 */
package eu.eldenia.app.feature.promotions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.report.wiring.HardnessPopupFragment
import app.ui.binding.FeaturePromotionsBinding
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.launch
import viewmodel.ViewModelFactory

/**
 * The activity choosing which feature promotion to show to the user.
 *
 * The view model emits events deciding whether the hardness promotion popup is shown, the premium
 * product list is opened, or the activity closes to the main screen (or to the intent carried by
 * the close event). See [FeaturePromotionPredicatesContainer] for the promotion display filters.
 */
internal class FeaturePromotionsActivity : BaseActivity() {
    private lateinit var binding: FeaturePromotionsBinding

    /**
     * Must be assigned before viewModel is first read, which happens when the event collector
     * starts, or the lazy delegate throws.
     */
    internal lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: FeaturePromotionsViewModel by viewModels { viewModelFactory }

    private fun observeEvents() = lifecycleScope.launch {
        // Collection runs only while the activity is at least STARTED and restarts after each
        // stop, so events are not handled while it is stopped.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is ViewEvent.ShowHardnessPromoView -> {
                        showFragment(
                            HardnessPopupFragment.newInstance(
                                HardnessPopupRequestKey, HardnessPopupResultKey,
                            ),
                        )
                    }
                    is ViewEvent.ShowProductList -> {
                        startActivity(
                            PremiumActivity.createIntent(applicationContext, showOffers = false, shouldReturnToMain = true),
                        )
                        finish()
                    }

                    is ViewEvent.Close -> {
                        // Makes the progress overlay visible while the next activity is started.
                        binding.progressBarLayout.root.visibility = View.VISIBLE
                        val mainScreenIntent =
                            MainScreenActivity.createIntent(applicationContext)
                        // The close event's intent wins, and the main screen is only the fallback
                        // when that intent is null.
                        startActivity(event.intent ?: mainScreenIntent)
                        finish()
                    }
                }
            }
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().also {
            it.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // Added rather than replaced, so anything already in the container stays underneath
            // the new fragment.
            it.add(R.id.fragment_container_view_feature, fragment)
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeaturePromotionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeEvents()
        // Asks the view model to choose a promotion once the activity is resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.dispatch(ViewAction.OnViewResumed())
        }
        // A fragment posting a result under this key makes the view model choose again the next
        // time the activity is resumed.
        supportFragmentManager.setFragmentResultListener(
            PROMOTION_CLOSE_REQUEST_KEY,
            this,
        ) { _: String, _: Bundle ->
            lifecycleScope.launchWhenResumed {
                viewModel.dispatch(ViewAction.OnViewResumed())
            }
        }

        supportFragmentManager.setFragmentResultListener(
            HardnessPopupRequestKey,
            this,
        ) { _: String, result: Bundle ->
            if (result.getBoolean(HardnessPopupResultKey)) {
                // A missing result key reads as false, so only an explicit true opens premium, and
                // both branches finish the activity.
                startActivity(
                    PremiumActivity.createIntent(
                        applicationContext,
                        shouldReturnToMain = true,
                    ),
                )
            } else {
                startActivity(MainScreenActivity.createIntent(applicationContext))
            }
            finish()
        }
    }

    companion object {
        const val PROMOTION_CLOSE_REQUEST_KEY = "__promotion_close_request_key__"
        fun newIntent(context: Context) = Intent(context, FeaturePromotionsActivity::class.java)
    }
}
