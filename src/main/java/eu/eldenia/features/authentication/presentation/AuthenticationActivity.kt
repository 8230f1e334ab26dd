/*
 * Activity that hosts the authentication screens in one fragment container. Companion builders
 * write boolean and int extras into launch intents, and onCreate reads the auto-activation flag
 * and month count back from them to choose between a premium info fragment and the landing page.
 * The landing page receives all of the extras. Fragment results under three keys are routed to
 * finishing, registration or login navigation through AuthNavigationUtils. Listeners are
 * registered on every creation, but the first fragment is added only on a fresh start, because the
 * fragment manager restores it after the activity is recreated.
 */
package eu.eldenia.features.authentication.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.event.StringRes
import app.event.ViewIds
import app.style.PremiumInfoFragment
import app.viewbinding.AuthenticationBinding
import eu.eldenia.core.presentation.activity.BaseActivity
import authentication.AuthenticationFlowType
import landingpage.AuthNavigationUtils
import landingpage.LandingPageFragment

/**
 * This class represents the entry point into the application for not authenticated session.
 */
class AuthenticationActivity : BaseActivity() {

    /**
     * Set in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AuthenticationBinding
    /**
     * Read from the intent on each access; it is false when there are no extras or no key, so only
     * createAutoActivationIntent turns it on.
     */
    private val isAutoActivation: Boolean get() =
        intent.extras?.getBoolean("__called_for_auto_activation__", false) ?: false

    /**
     * Defaults to 0 and is shown as text; for example, 6 becomes "6".
     */
    private val freeMonths: Int get() =
        intent.extras?.getInt("__free_months_argument__", 0) ?: 0

    companion object {
        /**
         * This activity never reads the guest key itself, but all extras are forwarded to
         * LandingPageFragment. The key is written even when guest is false.
         */
        fun createGuestUserIntent(context: Context, guest: Boolean = false): Intent =
            Intent(context, AuthenticationActivity::class.java)
                .putExtra(
                    "__called_by_guest_user__",
                    guest
                )

        /**
         * CLEAR_TASK combined with NEW_TASK makes this activity the root of a fresh task, so back
         * navigation cannot return to earlier screens.
         */
        fun createAfterAccountDeletionIntent(context: Context): Intent =
            Intent(context, AuthenticationActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .putExtra(
                    "__called_after_account_deletion__",
                    true
                )

        /**
         * Both extras here are the ones that isAutoActivation and freeMonths read back.
         */
        fun createAutoActivationIntent(context: Context, freeMonths: Int) =
            Intent(context, AuthenticationActivity::class.java).apply {
                putExtra("__called_for_auto_activation__", true)
                putExtra("__free_months_argument__", freeMonths)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuthenticationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Lets content draw into the display cutout area along the short edges.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        // Registered before the restore check because each recreated instance needs its own
        // lifecycle-bound listeners.
        registerResultListeners()

        // The fragment manager has already restored the earlier fragment, so adding it again would
        // stack a duplicate.
        if (savedInstanceState != null) {
            return
        }

        // show auto activation info or landing page
        val fragmentTag = if(isAutoActivation) "AutoActivation_ModalInfoFragment" else "landing_page"
        // For an auto-activation intent with freeMonths 6, this builds PremiumInfoFragment with
        // the title, the message and "6". Otherwise the landing page gets the whole extras bundle,
        // which may be null.
        val fragment: Fragment = if(isAutoActivation) PremiumInfoFragment.newInstance(
            getString(StringRes.auto_activation_title),
            getString(StringRes.auto_activation_message),
            freeMonths.toString()
        ) else LandingPageFragment.newInstance(
            intent.extras
        )

        // No back stack entry is added, so back presses do not undo this transaction. The commit
        // runs asynchronously.
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(
                ViewIds.fragment_container,
                fragment,
                fragmentTag
            )
            .commit()
    }

    /**
     * Each key maps to one handler, and registering a key again replaces its listener. Results are
     * delivered only while this activity is at least started.
     */
    private fun registerResultListeners() {
        // register action handlers
        supportFragmentManager.setFragmentResultListener(
            "__result_key_action_close__",
            this,
            this::onCloseAction
        )
        // The first button starts registration.
        supportFragmentManager.setFragmentResultListener(
            "__result_key_action_first_button__",
            this,
            this::onRegisterAction
        )
        // The second button starts login.
        supportFragmentManager.setFragmentResultListener(
            "__result_key_action_second_button__",
            this,
            this::onLoginAction
        )
    }

    //region Actions

    private fun onCloseAction(@Suppress("UNUSED_PARAMETER") requestKey: String, @Suppress("UNUSED_PARAMETER") bundle: Bundle) {
        // close activity
        finish()
    }

    /**
     * The request key and bundle are ignored; only the key that matched matters.
     */
    private fun onRegisterAction(@Suppress("UNUSED_PARAMETER") requestKey: String, @Suppress("UNUSED_PARAMETER") bundle: Bundle) {
        // show register
        AuthNavigationUtils.showAuthNavigation(
            supportFragmentManager,
            AuthenticationFlowType.Register
        )
    }

    /**
     * Mirrors onRegisterAction, but with the Login flow type.
     */
    private fun onLoginAction(@Suppress("UNUSED_PARAMETER") requestKey: String, @Suppress("UNUSED_PARAMETER") bundle: Bundle) {
        // show login
        AuthNavigationUtils.showAuthNavigation(
            supportFragmentManager,
            AuthenticationFlowType.Login
        )
    }
    //endregion
}
