/*
 * Hosts the account-and-agreements flow by stacking fragments over the window content and
 * finishing once its back stack empties. On first creation the intent extras choose between the
 * account fragment and a single agreement detail. One listener keeps status and navigation bar
 * icon contrast matched to the top fragment's type; another, active only while resumed, finishes
 * the activity or re-resumes the account fragment.
 */
package eu.eldenia.app.feature.accounts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import agreement.detail.DetailAgreementFragment
import app.account.DeleteAccountFragment
import app.form.ForgotPasswordFragment
import eu.eldenia.core.presentation.activity.BaseActivity
import authentication.AuthenticationFragmentFactory

const val ExtraAgreementCode = "__agreement_code__"

const val ExtraShowButtons = "__show_buttons__"

private const val KeyReturnToMain = "__return_to_main__"

/**
 * Entry point activity for viewing user's account information and agreements.
 */
class AccountsAndAgreementsActivity : BaseActivity() {

    private val agreementCode: String? get() = intent.getStringExtra(ExtraAgreementCode)

    private val returnToMain: Boolean get() = intent.getBooleanExtra(KeyReturnToMain, false)

    /**
     * Defaults to true when the caller omits the extra.
     */
    private val showButtons: Boolean get() = intent.getBooleanExtra(ExtraShowButtons, true)

    private fun changeStatusBarColor() {
        if (supportFragmentManager.fragments.isNotEmpty()) {
            // Fragments are added, never replaced, so the last entry is the one on top.
            when (supportFragmentManager.fragments.last()) {
                is DetailAgreementFragment, is ForgotPasswordFragment, is DeleteAccountFragment, is AuthenticationFragmentFactory -> {
                    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                    windowInsetsController.isAppearanceLightStatusBars = true
                    windowInsetsController.isAppearanceLightNavigationBars = true
                }

                else -> {
                    val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
                    windowInsetsController.isAppearanceLightStatusBars = false
                    windowInsetsController.isAppearanceLightNavigationBars = false
                }
            }
        }
    }

    /**
     * Each fragment is layered on android.R.id.content and pushed to the back stack, so Back pops
     * them one at a time until the stack is empty.
     */
    private fun navigateToFragment(fragment: Fragment, tag: String? = null) {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        } else {
            val fragment = supportFragmentManager.fragments.last()
            // Matches the tag used when the account fragment is first added in onCreate.
            if (fragment.tag == "AccountAndAgreements") {
                // Popping a fragment added above it leaves this fragment's lifecycle unchanged, so
                // its onResume is called directly to rerun its resume logic.
                fragment.onResume()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once for the activity's lifetime, unlike backStackListener, which follows
        // onResume and onPause.
        supportFragmentManager.addOnBackStackChangedListener {
            changeStatusBarColor()
        }

        // After recreation the fragment manager restores the stack itself; adding a fragment again
        // would duplicate it.
        if (savedInstanceState != null) return

        val agreementCode = agreementCode

        // Example: an intent from newIntent carries no agreement code, so the account fragment
        // opens with returnToMain false.
        if (agreementCode == null) {
            navigateToFragment(AccountAndAgreementsFragment.newInstance(returnToMain), "AccountAndAgreements")
        } else {
            navigateToFragment(
                DetailAgreementFragment.newInstance(agreementCode, showButtons = showButtons),
                "DetailedAgreement"
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, back-stack changes neither finish the activity nor re-resume the account
        // fragment.
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
    }

    override fun onResume() {
        super.onResume()
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
    }

    companion object {

        internal fun newIntent(context: Context) = Intent(context, AccountsAndAgreementsActivity::class.java)
    }
}
