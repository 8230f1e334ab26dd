package eu.eldenia.app.scan

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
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
import testing.ShadowScreenSurfaceView
import standin.sonar.SonarStandIn
import testing.WebServicesAtStart
import testing.onTheSonarsWifi

/**
 * The live sonar picture (issue 45): on the stand-in sonar's Wi-Fi (its bottom at 7.5 m), the
 * sonar's fragment-manager layout hosts ScanViewFragment in the main screen, with the screen's own
 * ScanViewModel, and its scene, drawn on the phone's surface (the stand-in's bitmap), colours the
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
        onTheSonarsWifi(SonarStandIn(depthAt = { 7.5 }).start()) {
            val layout = activity.layoutInflater.inflate(R.layout.layout_scan_view_fragment_manager, null)
            activity.addContentView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ScanViewFragment>().single()
            val screen = (fragment.requireView() as ScalableSceneView).holder as ShadowScreenSurfaceView.ScreenHolder
            // the picture's data area: left of the flasher and the scale, from the top margin down
            val bottomRow = { frame: Bitmap -> bottomRow(frame, activity.resources.getDimensionPixelOffset(R.dimen.sonar_scale_margin_top)) }
            val deadline = System.currentTimeMillis() + 30000
            while (System.currentTimeMillis() < deadline && screen.frame?.let(bottomRow) == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            val frame = screen.frame!!
            File("target/scene.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val row = bottomRow(frame)
            assertTrue("no bright bottom row in the picture", row != null)
        }
    }

    /** The row (of those below [top]) where a column is brightest, when it is much brighter than the column's water halfway up. */
    private fun bottomRow(frame: Bitmap, top: Int): Int? {
        fun brightness(x: Int, y: Int) = frame.getPixel(x, y).let { (Color.red(it) + Color.green(it) + Color.blue(it)) / 3 }
        return (0 until frame.width).firstNotNullOfOrNull { x ->
            val bottom = (top until frame.height).firstOrNull { brightness(x, it) > 150 } ?: return@firstNotNullOfOrNull null
            val water = (top until bottom - 10).map { brightness(x, it) }.sorted()
            bottom.takeIf { water.size > 20 && water[water.size / 2] < 60 }
        }
    }
}
