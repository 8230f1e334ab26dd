/*
 * Opens an authentication flow by adding the fragment built for the given flow type to the
 * authentication container, with slide transitions, and records it on the back stack so back
 * navigation removes it.
 */
package landingpage

import androidx.fragment.app.FragmentManager
import androidx.transition.Slide
import app.event.ViewIds
import authentication.AuthenticationFlowType
import authentication.AuthenticationFragmentFactory

object AuthNavigationUtils {
    fun showAuthNavigation(
        fragmentManager: FragmentManager,
        destination: AuthenticationFlowType,
    ) {
        val fragment = AuthenticationFragmentFactory.create(destination).apply {
            enterTransition = Slide()
            exitTransition = Slide()
        }

        fragmentManager.beginTransaction()
            .add(ViewIds.authenticationContainer, fragment, AUTHENTICATION_NAVIGATION_TAG)
            .addToBackStack(AUTHENTICATION_NAVIGATION_TAG)
            .commit()
    }
}

/**
 * Used as both the fragment tag and the back-stack entry name, so either lookup works with this
 * one value.
 */
private const val AUTHENTICATION_NAVIGATION_TAG = "authentication_navigation_root"
