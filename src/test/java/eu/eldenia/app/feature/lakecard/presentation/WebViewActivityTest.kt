/*
 * Starts WebViewActivity from its own newIntent under Robolectric, after marksComponent sets up
 * the application. It then inspects the URL that the shadowed WebView last loaded. The test checks
 * the base address with the water's id, the number 5 and the token, checks one display flag, and
 * checks that no position parameters appear.
 */
package eu.eldenia.app.feature.lakecard.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import eu.eldenia.app.SonarApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.marksComponent

/** The lake's 3D viewer, opened through the application's component. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * Searches the view tree depth-first and returns the first WebView in child order, or null.
     */
    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    @Test
    fun loadsTheWatersViewerWithTheUsersSettings() {
        val application = ApplicationProvider.getApplicationContext<SonarApplication>()
        marksComponent(application)

        // The null arguments leave those values out; the last assertion expects the URL to carry
        // no coordinates.
        val intent = WebViewActivity.newIntent(
            application, "lake-asveja", 5, "t", "en", null, null, null, null, null, "metric",
            showMarks = true, showCatches = false, showPlaces = false, showPlaceType = arrayOf(),
        )
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Idling the main looper runs the posted work, so the WebView has loaded its URL before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        val url = shadowOf(activity.window.decorView.webView()!!).lastLoadedUrl
        // Only the part before the first '&' is compared, so the order of the later query
        // parameters does not matter.
        assertEquals("https://viewer.example/en/water-3d/lake-asveja/5?token=t", url.substringBefore('&'))
        assertEquals(true, url.contains("&showMarks=true"))
        // No longitude or latitude: the viewer is not sent to 0, 0.
        assertFalse(url, url.contains("longitude=") || url.contains("latitude="))
    }
}
