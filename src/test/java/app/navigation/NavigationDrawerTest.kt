package app.navigation

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.theme.AppTheme

/**
 * The side menu's entries follow the user: the premium banner only for a user with no
 * subscription (whatever the unlock flag says), the contest and store entries only when their
 * flags are set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationDrawerTest {

    private fun tags(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.TestTag)) + node.children.flatMap { tags(it) }

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun entries(state: NavigationState): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme { NavigationDrawer(state, rememberScrollState(), onDestinationClicked = {}, onLogoutClicked = {}) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return tags(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun thePremiumBannerAndTheFlaggedEntriesShowOnlyForTheUsersTheyAreFor() {
        val always = listOf(
            "actionHistory", "actionCatches", "actionPlaces", "actionWeather", "actionMapController",
            "actionPreferences", "actionInfoAndSupport", "actionAccountsAndAgreements", "actionLogout",
        )
        val free = NavigationState(showUnlockBanner = true)
        assertEquals((always + "actionPremium").sorted(), entries(free).filter { it.startsWith("action") }.sorted())
        val subscriber = free.copy(subscription = NavigationState.Subscription.STANDARD, showCynoLio = true, showStore = true)
        assertEquals(
            (always + "actionCynoLio" + "actionDeeperStore").sorted(),
            entries(subscriber).filter { it.startsWith("action") }.sorted(),
        )
    }
}
