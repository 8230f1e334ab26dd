/*
 * Activity that hosts either the add-email fragment or the verify-or-update-email fragment, chosen
 * by a string extra that newIntent sets. A back-press callback pops nested fragments and, once at
 * most one fragment remains, finishes with RESULT_OK.
 */
package eu.eldenia.app.feature.accounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import eu.eldenia.app.feature.accounts.update.email.AddEmailAddressFragment
import eu.eldenia.app.feature.accounts.update.email.VerifyOrUpdateEmailFragment
import eu.eldenia.core.presentation.activity.BaseActivity

class AddAndVerifyEmailAddressActivity : BaseActivity() {
    /**
     * Counts every fragment the manager holds, not back stack entries. With 0 or 1, back ends the
     * activity with RESULT_OK; with more, it pops one entry.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragmentCount = supportFragmentManager.fragments.size
            if (fragmentCount in 0..1) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                supportFragmentManager.popBackStack()
            }
        }
    }

    private fun getFragment(fragmentTag: String?): Fragment {
        // Only the exact tag "AddEmailAddressFragment" selects the add screen. Any other tag, or a
        // missing extra, opens the verify-or-update screen.
        return if (fragmentTag == "AddEmailAddressFragment") {
            AddEmailAddressFragment.newInstance()
        } else {
            VerifyOrUpdateEmailFragment.newInstance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // On recreation the FragmentManager restores its fragments, so opening again here would
        // add a duplicate.
        if (savedInstanceState == null) {
            openFragment(getFragment(intent.getStringExtra(FRAGMENT_TAG)), false)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "FragmentTag"
        /**
         * The tag is read back in onCreate to choose the first fragment.
         */
        internal fun newIntent(context: Context, tag: String): Intent {
            return Intent(context, AddAndVerifyEmailAddressActivity::class.java).apply {
                putExtra(FRAGMENT_TAG, tag)
            }
        }
    }
}
