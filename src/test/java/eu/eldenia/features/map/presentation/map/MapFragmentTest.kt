package eu.eldenia.features.map.presentation.map

import eu.eldenia.app.SonarApplication
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart
import testing.onTheSonarsWifi

/** The live scan's map on the stand-in sonar's Wi-Fi (port 50007). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SonarApplication::class)
class MapFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    /**
     * The live screen's split view hosts the map's fragment (through its fragment-manager layout);
     * the main screen hands it the sonar's position (its GPS, 56.95 N 24.1 E), and the map engine's
     * view goes there.
     */
    @Test
    fun theLiveMapGoesToTheSonarsPosition() {
        val sonar = SonarStandIn(positionAt = { 56.95 to 24.1 }).start()
        onTheSonarsWifi(sonar) {
            val map = { activity.supportFragmentManager.fragments.filterIsInstance<MapFragment>().singleOrNull()?.takeIf { it.isResumed }?.mapView }
            waitFor { map()?.focusPos?.let { it.x == 24.1 && it.y == 56.95 } == true }
            val focus = map()!!.focusPos
            assertEquals(24.1, focus.x, 1e-9)
            assertEquals(56.95, focus.y, 1e-9)
        }
    }
}
