/*
 * Shows one agreement detail fragment per queued agreement code, stacked over the activity
 * content, with a view model driving the flow. On first creation it sends OnInit with the codes to
 * ignore, taken from the intent. Each state emission adds a fragment for the head of the queue if
 * one is not already present. Back stack changes report how many attached fragments still match
 * queued codes. An OnDismiss event finishes the activity. The agreement code serves as both
 * fragment tag and back stack name, which links the fragment manager to the queue.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import logging.Logger as AppLogger

import eu.eldenia.app.feature.accounts.agreements.detail.DetailAgreementFragment
import eu.eldenia.core.presentation.activity.BaseActivity

import viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Extra key for a string array, written by newIntent and read by ignoreList. A missing extra
 * becomes an empty list.
 */
private const val IgnoreAgreementsKey = "__key_ignore_agreements__"

class ForcedAgreementsActivity : BaseActivity() {

    // region ViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * The factory is read only on the first access of viewModel, so it must be injected by then.
     */
    private val viewModel: ForcedAgreementsViewModel by viewModels {
        viewModelFactory
    }

    // endregion

    // region Intent extras

    private val ignoreList: List<String>
        get() = intent.getStringArrayExtra(IgnoreAgreementsKey).orEmpty().toList()

    // endregion

    // region Lifecycle

    override fun onBackPressed() {
        AppLogger.log("onBackPressed() called")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Counts attached fragments whose tag is still in the queue. For example, with queue [A,
        // B] and only fragment A attached, it reports 1.
        supportFragmentManager.addOnBackStackChangedListener {
            val pendingCode = viewModel.stateFlow.value.queue
            var backStackEntryCount = 0
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment.tag in pendingCode) backStackEntryCount++
            }

            val action = OnBackStackChanged(
                backStackEntryCount = backStackEntryCount,
            )
            viewModel.dispatch(action)
        }


        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    if (state.isEmpty) return@collect
                    // peek reads the head without removing it. The !! below relies on a non-empty
                    // state having a head.
                    val nextCode = state.queue.peek()

                    val fragment = supportFragmentManager.findFragmentByTag(nextCode)
                    // Repeated emissions with the same head would otherwise stack duplicate
                    // fragments.
                    if (fragment != null) return@collect

                    val newFragment = DetailAgreementFragment.newInstance(
                        fromDeepLink = false,
                        agreementCode = nextCode!!,
                    )

                    // Naming the back stack entry after the code lets a back press pop this
                    // fragment and trigger the listener above.
                    supportFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(android.R.id.content, newFragment, nextCode)
                        .addToBackStack(nextCode)
                        .commit()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        OnDismiss -> {
                            finish()
                        }
                    }
                }
            }
        }

        // After recreation, the view model and fragments are already restored, so init runs only
        // on a fresh start.
        if (savedInstanceState != null) return

        lifecycleScope.launch {
            // CREATED is not re-entered while the activity lives, so OnInit is sent once.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.dispatch(
                    OnInit(
                        ignoreList = ignoreList,
                    )
                )
            }
        }
    }

    // endregion

    companion object {

        internal fun newIntent(
            context: Context,
            ignore: List<String>,
        ): Intent {
            return Intent(
                context,
                ForcedAgreementsActivity::class.java,
            ).apply {
                // Stored as an array because it is read back with getStringArrayExtra.
                putExtra(IgnoreAgreementsKey, ignore.toTypedArray())
            }
        }
    }
}
