/*
 * Hosts the login and registration navigation graph and passes the launch intent's extras to it as
 * arguments. When the intent comes from createAutoActivationIntent, an info fragment is laid over
 * the whole content area, showing freeMonths. Fragment results from that info fragment either
 * finish the activity or remove the overlay and navigate from the landing page to register or
 * login. The layout must be set before navController is first read, because the lookup needs the
 * inflated NavHostFragment.
 */
package eu.eldenia.app.registration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.style.PremiumInfoFragment
import androidx.fragment.app.FragmentTransaction
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.fishdeeper.R

class AuthenticationActivity : BaseActivity() {
  /**
   * Lazy because the NavHostFragment only exists once setContentView in onCreate has inflated the
   * layout.
   */
  private val navControllerLazy = lazy { findNavController() }
  private val navController
    get() = navControllerLazy.value

  /** Set by createAutoActivationIntent; missing extras or a missing key mean false. */
  private val isAutoActivation: Boolean
    get() = intent.extras?.getBoolean("__called_for_auto_activation__", false) ?: false

  /**
   * Written by createAutoActivationIntent; missing extras or a missing key give 0.
   */
  private val freeMonths: Int
    get() = intent.extras?.getInt("__free_months_argument__", 0) ?: 0

  private fun findNavController(): NavController {
    // The hard cast throws if mainContainer holds no fragment or some other fragment type.
    val fragment = supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
    return fragment.navController
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_authentification)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // Drawing under notches is enabled
      window.attributes.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    // Every intent extra becomes a graph argument, for example calledByGuestUserArg from
    // createIntent.
    navController.setGraph(R.navigation.navigation_login, intent.extras)

    if (isAutoActivation) {
      // Listeners are tied to this instance's lifecycle, so they are registered again on every
      // creation, unlike the fragment below.
      registerAutoActivationListeners()
      // On recreation the fragment manager restores the info fragment, so adding one again
      // would duplicate it.
      if (savedInstanceState == null) {
        // The auto activation info is shown over the landing page; freeMonths goes in as text.
        supportFragmentManager.beginTransaction()
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .add(
            android.R.id.content,
            PremiumInfoFragment.newInstance(
              getString(R.string.auto_activation_title),
              getString(R.string.auto_activation_message),
              freeMonths.toString()
            ),
            AUTO_ACTIVATION_TAG
          )
          .commit()
      }
    }
  }

  /** The info screen's close ends the activity; its two buttons lead on to register and login. */
  private fun registerAutoActivationListeners() {
    supportFragmentManager.setFragmentResultListener("__result_key_action_close__", this) { _, _ ->
      finish()
    }
    supportFragmentManager.setFragmentResultListener("__result_key_action_first_button__", this) { _, _ ->
      leaveAutoActivationInfo(R.id.action_landingPageFragment_to_registerFragment)
    }
    supportFragmentManager.setFragmentResultListener("__result_key_action_second_button__", this) { _, _ ->
      leaveAutoActivationInfo(R.id.action_landingPageFragment_to_loginFragment)
    }
  }

  private fun leaveAutoActivationInfo(action: Int) {
    // The overlay is removed only if it is still present; navigation happens either way.
    supportFragmentManager.findFragmentByTag(AUTO_ACTIVATION_TAG)?.let {
      supportFragmentManager.beginTransaction().remove(it).commit()
    }
    // Both actions start at the landing page, so this expects that page to be the current
    // destination.
    navController.navigate(action)
  }

  companion object {
    /**
     * Connects the fragment added in onCreate with the lookup in leaveAutoActivationInfo.
     */
    private const val AUTO_ACTIVATION_TAG = "AutoActivation_ModalInfoFragment"

    fun createAutoActivationIntent(context: Context, freeMonths: Int) =
      Intent(context, AuthenticationActivity::class.java).apply {
        // These keys must match the ones isAutoActivation and freeMonths read.
        putExtra("__called_for_auto_activation__", true)
        putExtra("__free_months_argument__", freeMonths)
      }

    fun createIntent(
      context: Context,
      calledByGuest: Boolean = false
    ) =
      Intent(context, AuthenticationActivity::class.java).apply {
        putExtra("calledByGuestUserArg", calledByGuest)
      }
  }
}
