package eu.eldenia.app.modules.onboarding.view

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import app.injection2.OnboardingInjectors
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The onboarding screen, opened as the script runner opens it, over the bundled package. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun showsTheStartingPointsPageWithTheAppsScriptInterface() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { OnboardingInjectors.onboardingRepository(context).start() }

        val intent = OnboardingActivity.newIntent(context, "entry.js")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertNotNull(shadowOf(webView).getJavascriptInterface("deeperApp"))
        // The starting point's page of the installed package is loaded.
        val entryPage = File(context.filesDir, "neringa/en/entry.js").readText()
        assertEquals(entryPage, shadowOf(webView).lastLoadDataWithBaseURL.data)
    }
}
