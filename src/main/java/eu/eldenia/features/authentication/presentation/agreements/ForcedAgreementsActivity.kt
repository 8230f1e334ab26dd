/*
 * Shows a non-dismissable sequence of agreement pages driven by ForcedAgreementsViewModel. On
 * first creation it sends the ignore list from the launching intent as a FlapState action. While
 * started, each state emission adds a DetailAgreementFragment for the queue's head unless one with
 * that tag exists, and back-stack changes report how many queued pages are shown as a Steps
 * action. The activity finishes when the events flow emits DefaultPolicy.instance.
 */
package eu.eldenia.features.authentication.presentation.agreements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import agreement.detail.DetailAgreementFragment
import agreements.AgreementAction
import agreements.DefaultPolicy
import agreements.ForcedAgreementsViewModel
import eu.eldenia.core.presentation.activity.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import viewmodel.ViewModelFactory

class ForcedAgreementsActivity : BaseActivity() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory
    private val viewModel: ForcedAgreementsViewModel by viewModels { viewModelFactory }

    override fun onBackPressed() {
        Logger.log("onBackPressed() called")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Report how many of the queued agreement pages are currently shown.
        supportFragmentManager.addOnBackStackChangedListener {
            // Only fragments whose tag is still in the queue count, so with queue [a, b] and
            // fragments tagged a and x the action is Steps(1).
            val pendingSteps = supportFragmentManager.fragments.count { fragment ->
                viewModel.state.value.queue.contains(fragment.tag)
            }
            viewModel.handleAction(AgreementAction.Steps(pendingSteps))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { it ->
                    if (it.isQueueEmpty) return@collect

                    val topPage = it.queue.peek()
                    // The tag lookup stops a re-emitted state, or a restart of collection after
                    // the activity returns to STARTED, from adding the same page twice.
                    val alreadyPushed = supportFragmentManager.findFragmentByTag(topPage) != null
                    if (alreadyPushed) return@collect

                    val fragment = DetailAgreementFragment.newInstance(topPage!!, canDismiss = false)

                    // The queue entry is used as the fragment tag, which the duplicate check and
                    // the step count both rely on.
                    supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, fragment, topPage)
                        .commit()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event == DefaultPolicy.instance) finish()
                }
            }
        }

        // On recreation the view model already holds its state, so the ignore list is not sent
        // again.
        if (savedInstanceState != null) return
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val agreementsToIgnore = ignoredAgreements()
                viewModel.handleAction(AgreementAction.FlapState(agreementsToIgnore))
            }
        }
    }

    /**
     * A missing extra gives an empty list.
     */
    private fun ignoredAgreements(): List<String> =
        intent.getStringArrayExtra(KEY_IGNORE_AGREEMENTS)?.toList().orEmpty()

    companion object {
        private const val KEY_IGNORE_AGREEMENTS = "__key_ignore_agreements__"
        // The list is stored as a String array under the key that ignoredAgreements reads back.
        fun createIntent(context: Context, ignore: List<String>): Intent =
            Intent(context, ForcedAgreementsActivity::class.java).also {
                it.putExtra(KEY_IGNORE_AGREEMENTS, ignore.toTypedArray())
            }
    }
}
