/*
 * Hosts one DetailAgreementFragment for the agreement code passed in the intent extras, and
 * finishes once the back stack empties. The fragment is added only on a first creation; after
 * recreation the fragment manager restores it.
 */
package eu.eldenia.app.feature.accounts.agreements.detail

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import agreement.detail.DetailAgreementFragment
import logging.Logger as AppLogger
import eu.eldenia.core.presentation.activity.BaseActivity

internal class SingleAgreementActivity : BaseActivity() {

    /**
     * Uses the same key text as AGREEMENT_CODE_ARG; null when the extras or that string are
     * missing.
     */
    private val agreementCode
        get() = intent.extras?.getString("__agreement_code__")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Popping the only entry closes the activity. Each new instance, a recreated one too,
        // registers this, as the restored entry is popped on it.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }

        if (savedInstanceState != null) return

        val agreementCodeString = agreementCode
        if (agreementCodeString == null) {
            return
        }

        val fragment = DetailAgreementFragment.newInstance(agreementCodeString, canDismiss = true)
        supportFragmentManager.commit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            add(android.R.id.content, fragment, agreementCodeString)
            // The code is both the fragment's tag and its back-stack entry name; as the only
            // entry, popping it empties the stack and triggers finish.
            addToBackStack(agreementCodeString)
        }
    }

    override fun onBackPressed() {
        AppLogger.log("onBackPressed() called")
        super.onBackPressed()
    }
}
