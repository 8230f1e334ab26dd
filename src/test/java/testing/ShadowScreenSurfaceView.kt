package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/**
 * The phone's display surface behind a SurfaceView, which Robolectric's lacks: the view's holder
 * locks a canvas over a bitmap of the view's size, and keeps the last frame posted ([ScreenHolder.frame]).
 */
@Implements(SurfaceView::class)
class ShadowScreenSurfaceView : ShadowSurfaceView() {
    private val screen by lazy { ScreenHolder(realView) }

    @Implementation
    public override fun getHolder(): SurfaceHolder = screen

    class ScreenHolder(private val view: View) : FakeSurfaceHolder() {
        private val surface = object : Surface() {
            override fun isValid() = true
        }
        private var drawing: Bitmap? = null

        /** The last frame posted, null until one is. */
        @Volatile
        var frame: Bitmap? = null

        override fun lockCanvas(): Canvas =
            Canvas(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { drawing = it })

        override fun lockCanvas(dirty: Rect?): Canvas = lockCanvas()

        override fun lockHardwareCanvas(): Canvas = lockCanvas()

        override fun unlockCanvasAndPost(canvas: Canvas?) {
            frame = drawing
        }

        override fun getSurface(): Surface = surface
    }
}
