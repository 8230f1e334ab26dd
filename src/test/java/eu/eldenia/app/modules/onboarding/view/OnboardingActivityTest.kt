package eu.eldenia.app.modules.onboarding.view

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.waitFor

/** The onboarding screen, opened as the script runner opens it, over the bundled package. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun showsTheStartingPointsPageWithTheAppsScriptInterface() {
        val context = RuntimeEnvironment.getApplication()
        // The application's own start installs the bundled package (a second start beside it
        // would find the package's folder half made).
        val packageDir = File(context.filesDir, "neringa/en")
        val stored = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        waitFor({ "${packageDir.list()?.toList()} ${stored.all}" }) {
            packageDir.resolve("entry.js").isFile && !packageDir.resolve("en.zip").exists() &&
                stored.getString("en.package.active", null) == "true"
        }

        val intent = OnboardingActivity.newIntent(context, "entry.js")
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertNotNull(shadowOf(webView).getJavascriptInterface("deeperApp"))
        // The starting point's page of the installed package is loaded.
        val entryPage = packageDir.resolve("entry.js").readText()
        assertEquals(entryPage, shadowOf(webView).lastLoadDataWithBaseURL.data)
    }
}
