/*
 * Extends the scene view with a pinch zoom that scales only the vertical axis and a one-finger
 * drag that shifts the view vertically while zoomed. Every touch event goes first to the scale
 * detector, then to the optional scroll detector, then to the drag handling here. Pinch, drag and
 * setScale all edit one shared matrix and hand it on through setTransformationMatrix. Scale
 * changes from setScale and from pinching are reported to the progress listener; drags are not.
 */
package eu.eldenia.app.modules.data.animation

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import sonar.render.ProgressListener
import app.marker2.mapPoint

class ScalableSceneView : SceneView {
    /**
     * Shared by pinch, drag and setScale; only its y scale and y translation are ever changed
     * here.
     */
    private val matrix = Matrix()

    private val lastTouch = PointF()
    /**
     * Accumulated zoom factor, starting at 1 and kept within MIN_ZOOM and MAX_ZOOM.
     */
    private var scale = 1f
    /**
     * Set on touch down and when a pinch begins, cleared on up and pointer up; onTouchMove only
     * pans while it is true.
     */
    private var scaling = false
    private var scaleListener: ScaleListener? = null
    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Assigning a listener reports the current scale to it at once, so it never waits for the next
     * zoom.
     */
    var scanDisplayScaleChangeListener: ProgressListener? = null
        set(value) {
            field = value
            notifyScaleChanged()
        }
    private var touchListener: TouchListener? = null
    /**
     * Public and possibly null; when set, the touch listener feeds it every event after the scale
     * detector.
     */
    var scrollDetector: GestureDetector? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        scaleListener = ScaleListener()
        scaleDetector = ScaleGestureDetector(context, scaleListener!!)
        touchListener = TouchListener()
        setOnTouchListener(touchListener)
    }

    /**
     * Values outside the zoom range are ignored rather than clamped, and setScale replaces the
     * whole matrix, dropping any earlier pivot and vertical translation.
     */
    private fun setScale(scale: Float) {
        if (MIN_ZOOM <= scale && scale <= MAX_ZOOM) {
            this.scale = scale
            matrix.setScale(1f, scale)
            setTransformationMatrix(matrix)
            notifyScaleChanged()
        }
    }

    private fun notifyScaleChanged() {
        scanDisplayScaleChangeListener?.onProgress(scale)
    }

    fun resetScale() {
        setScale(1.0f)
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        // keeps the accumulated scale within the zoom limits and returns the factor actually applied
        private fun clampScale(scaleFactor: Float): Float {
            var scaleFactor = scaleFactor
            val prev = scale
            scale *= scaleFactor
            // Example: with scale 4 and a factor of 1.5 the product 6 exceeds 5, so scale becomes
            // 5 and the factor returned is 5 / 4 = 1.25.
            if (scale > MAX_ZOOM) {
                scale = MAX_ZOOM
                scaleFactor = MAX_ZOOM / prev
            } else if (scale < MIN_ZOOM) {
                scale = MIN_ZOOM
                scaleFactor = MIN_ZOOM / prev
            }
            return scaleFactor
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scaleFactor = clampScale(detector.scaleFactor)
            // The x factor is 1, so the zoom only stretches vertically, around the pinch focus.
            matrix.postScale(1f, scaleFactor, detector.focusX, detector.focusY)
            setTransformationMatrix(matrix)
            notifyScaleChanged()
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            scaling = true
            return true
        }
    }

    inner class TouchListener : OnTouchListener {
        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // Both detectors see every event before the drag handling, and returning true consumes
            // all events.
            if (scaleDetector != null) {
                scaleDetector!!.onTouchEvent(motionEvent)
            }
            if (scrollDetector != null) {
                scrollDetector!!.onTouchEvent(motionEvent)
            }
            val eventAction = motionEvent.actionMasked
            when (eventAction) {
                MotionEvent.ACTION_UP -> scaling = false
                MotionEvent.ACTION_POINTER_DOWN -> onTouchDown(motionEvent)
                MotionEvent.ACTION_POINTER_UP -> scaling = false
                MotionEvent.ACTION_DOWN -> onTouchDown(motionEvent)
                MotionEvent.ACTION_MOVE -> onTouchMove(motionEvent)
            }
            return true
        }

        private fun onTouchDown(motionEvent: MotionEvent) {
            // Records the first pointer's position as the starting point for the next move delta.
            lastTouch[motionEvent.x] = motionEvent.y
            scaling = true
        }

        private fun onTouchMove(motionEvent: MotionEvent) {
            val matrix = matrix
            val matrixData = FloatArray(9)
            matrix.getValues(matrixData)
            // The y scale is read from the matrix itself, and panning is skipped while it is
            // exactly 1.
            val scale = matrixData[Matrix.MSCALE_Y]
            if (scaling && scale != 1f) {
                val translateY = matrixData[Matrix.MTRANS_Y]
                val lastTouch = PointF(motionEvent.x, motionEvent.y)
                var translationDeltaY = lastTouch.y - this@ScalableSceneView.lastTouch.y
                // Example: with translation -100 and a drag delta of +150 the sum is 50, so the
                // delta becomes 100 and the translation ends at 0.
                if (translateY + translationDeltaY > 0) {
                    // the vertical translation never goes above 0
                    translationDeltaY = -translateY
                } else {
                    // stop moving up once the mapped bottom of the view reaches 5000
                    val framePoint = matrix.mapPoint(y = this@ScalableSceneView.getHeight().toFloat())
                    if (translationDeltaY < 0 && framePoint.y + translationDeltaY >= 5000) {
                        translationDeltaY = 0f
                    }
                }
                matrix.postTranslate(0f, translationDeltaY)
                // Storing the new position makes each move apply only the distance since the
                // previous event.
                this@ScalableSceneView.lastTouch[lastTouch.x] = lastTouch.y
                setTransformationMatrix(this@ScalableSceneView.matrix)
            }
        }
    }

    companion object {
        /**
         * The same limits are checked by setScale and enforced by clampScale.
         */
        private const val MIN_ZOOM = 0.2f
        private const val MAX_ZOOM = 5.0f
    }
}
