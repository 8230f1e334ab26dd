package eu.eldenia.app.scan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.event2.SplitViewSaveRequested
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.modules.data.animation.ScalableSceneView
import eu.eldenia.fishdeeper.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testing.ShadowScreenSurfaceView
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart
import testing.onTheSonarsWifi

/**
 * The live sonar picture: on the stand-in sonar's Wi-Fi (its bottom at 7.5 m), the main
 * screen's split view hosts ScanViewFragment through the sonar's fragment-manager layout, with the
 * screen's own ScanViewModel, and its scene, drawn on the phone's surface (a bitmap), colours the
 * rows at the bottom apart from the water above them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SonarApplication::class, shadows = [ShadowScreenSurfaceView::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanViewFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val webServices = WebServicesAtStart()
    }

    @Test
    fun theLiveSceneColoursTheBottomApartFromTheWaterAboveIt() {
        // The renderer asks for every next frame; frames come as the clock goes (16 ms each), not at once.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // a reading each 20 ms, so that the picture's columns fill the left half within seconds
        onTheSonarsWifi(SonarStandIn(depthAt = { 7.5 }, intervalMillis = 20).start()) {
            // Robolectric draws no window by itself: each frame, the window is drawn as a phone's
            // display would (Compose measures and places the split view's two parts as it draws).
            val window = activity.window.decorView
            val display = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
            val frames = {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                window.draw(Canvas(display))
            }
            // the split handle dragged to the middle: the map above, the sonar below
            main.dispatch(SplitViewSaveRequested(50))
            // the main screen's split view shows the sonar's fragment-manager layout, which hosts the fragment
            val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<ScanViewFragment>().singleOrNull { it.view != null } }
            waitFor { frames(); fragment() != null }
            val screen = (fragment()!!.requireView() as ScalableSceneView).holder as ShadowScreenSurfaceView.ScreenHolder
            val top = activity.resources.getDimensionPixelOffset(R.dimen.sonar_scale_margin_top)
            waitFor { frames(); screen.frame?.let { bottomRow(it, top) } != null }
            val frame = screen.frame!!
            File("target/scene.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val row = bottomRow(frame, top)
            assertTrue("no bright bottom row in the picture", row != null)
        }
    }

    /**
     * A row (below [top]) where a column in the picture's left half (the readings' columns, left of
     * the flasher and the scale, whose own blue and yellow marks are on the right) turns from the
     * water's dark shade (20 rows up) to a bright echo.
     */
    private fun bottomRow(frame: Bitmap, top: Int): Int? {
        fun water(pixel: Int) = Color.red(pixel) < 60 && Color.blue(pixel) in 60..130
        fun echo(pixel: Int) = Color.red(pixel) > 150 && Color.blue(pixel) < 130
        return (0 until frame.width / 2).firstNotNullOfOrNull { x ->
            (top + 20 until frame.height).firstOrNull { echo(frame.getPixel(x, it)) && water(frame.getPixel(x, it - 20)) }
        }
    }
}
