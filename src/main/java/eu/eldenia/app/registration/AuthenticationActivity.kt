package eu.eldenia.app.registration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.eldenia.core.presentation.activity.BaseActivity
import eu.eldenia.fishdeeper.R

class AuthenticationActivity : BaseActivity() {
  /**
   * Lazy so the fragment lookup waits until setContentView has created mainContainer; an earlier
   * access would fail the NavHostFragment cast.
   */
  private val navControllerLazy = lazy { findNavController() }
  private val navController
    get() = navControllerLazy.value

  private fun findNavController(): NavController {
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
    // Intent extras become the start destination's arguments, so calledByGuestUserArg reaches the
    // first login screen.
    navController.setGraph(R.navigation.navigation_login, intent.extras)
  }

  companion object {
    fun createIntent(
      context: Context,
      calledByGuest: Boolean = false
    ) =
      Intent(context, AuthenticationActivity::class.java).apply {
        // This key reaches the login graph as an argument through intent.extras in onCreate.
        putExtra("calledByGuestUserArg", calledByGuest)
      }
  }
}
