package ui.sonar

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import app.render.FormattedValue
import app.render.drawOutlinedText
import app.render.UnitFormatter
import eu.eldenia.fishdeeper.R

/**
 * Base for the vertical sonar rulers. Subclasses lay out the ruler in onSizeChanged and supply
 * values and positions through valueAt, tickPosition and drawTick.
 */
abstract class SonarScale(
    res: Resources,
    depthRulerLabelTextAlign: Paint.Align,
    depthRulerLabelTextTypeface: Typeface,
) {
    /***
     * The space between the markers on the depth scale.
     */
    protected var spacing: Float = 0f

    /**
     * The vertical center of the scale in pixels, used as the baseline of the ticks.
     */
    var centerY: Int = 0
    /**
     * The scale top in pixels.
     */
    var scaleTop: Int = 0
    /**
     * The scale bottom in pixels.
     */
    var scaleBottom: Int = 0

    /**
     * The position of the ruler in pixels on x axis. It is used as a reference point and as a
     * distance from where to draw the labels, the ticks and the line of the depth scale.
     */
    var rulerX: Int = 0

    /**
     * The size of the labels in pixels.
     */
    protected var labelSize: Int = 0

    /**
     * Used to set the position of the left labels ticks and line.
     */
    protected var rulerOffset: Int = 0
    protected var height: Int = 0

    @JvmField
    protected val labelPaint: Paint = Paint()

    @JvmField
    protected val timePaint: Paint = Paint()

    protected val depthLabelPaint: Paint = Paint()

    protected val tickPaint: Paint = Paint()

    protected val gridPaint: Paint = Paint()
    protected var unitSystem: UnitFormatter = UnitFormatter()

    @JvmField
    protected val tickFormatter: FormattedValue = FormattedValue(1, false)

    /**
     * -1 when no time has been set.
     */
    protected var lastUpdate: Long = -1L

    val scaleWidth = res.getDimensionPixelOffset(R.dimen.sonar_scale_width)
    protected val scaleMarginBottom = res.getDimensionPixelOffset(R.dimen.sonar_scale_margin_bottom)

    protected val tickStroke: Int
    private val halfStroke: Int
    protected val padding: Int
    private val topMargin: Float
    private val digitHeight: Int
    private val timeDigitHeight: Int
    protected val digitWidth: Int
    /**
     * -1 means no scale has been set. drawSteppedTicks then falls back to 40.
     */
    private var scale: Float = -1f

    fun updateScale(units: UnitFormatter, timestamp: Long, scale: Float) {
        unitSystem = units
        lastUpdate = timestamp
        this.scale = scale
    }

    /**
     * lastUpdate goes back to -1, the no-time marker.
     */
    fun configure(rulerOffset: Int, scale: Float, units: UnitFormatter, timeAvailable: Boolean) {
        this.rulerOffset = rulerOffset
        updateScale(units, -1, scale)
    }

    protected abstract fun valueAt(scaleValue: Float, index: Int): Float

    protected abstract fun labelOffset(rulerSides: Int): Float

    abstract fun onSizeChanged(width: Int, height: Int)

    abstract fun drawScale(canvas: Canvas)

    protected abstract fun tickPosition(stepNumber: Int): Float

    protected fun drawSteppedTicks(canvas: Canvas, rulerSides: Int, baselineCenter: Int) {
        // Falls back to 40 so labels still get values before any scale is configured.
        val scale = if (this.scale == -1f) 40f else this.scale

        val available = labelOffset(rulerSides)
        val step = computeStep(canvas)

        // Steps run 0, step, 2·step … up to 300. With step 3 that is 101 labels. step is always 1
        // to 3, so it stays positive as the range requires.
        for (i in 0..300 step step) {
            tickFormatter.setValue(valueAt(scale, i))
            var adjustedCenter = tickPosition(i)
            // Only the first label is shifted by baselineCenter. The others use tickPosition
            // alone.
            if (i == 0) {
                adjustedCenter += baselineCenter
            }
            canvas.drawOutlinedText(
                tickFormatter.format(unitSystem),
                available,
                adjustedCenter,
                tickPaint,
                depthLabelPaint
            )
        }
    }

    abstract fun drawTick(canvas: Canvas, rulerSides: Int, baselineCenter: Int, stepNumber: Int)

    protected open fun drawTicks(canvas: Canvas, rulerSides: Int, baselineCenter: Int) {
        val step = computeStep(canvas)

        for (i in 0..300 step step) {
            drawTick(canvas, rulerSides, baselineCenter, i)
        }
    }

    /**
     * Computes the step from the vertical scale of the canvas: the smaller the scale, the larger
     * the step between the drawn items.
     */
    private fun computeStep(canvas: Canvas): Int {
        val values = FloatArray(9)
        // MSCALE_Y is the vertical zoom of the canvas's current transform.
        canvas.matrix.getValues(values)
        val scaleFactor = values[Matrix.MSCALE_Y].toDouble()

        // A zoom of 0.3 or less gives 3, up to 0.5 gives 2, and above that 1. For example, 0.4
        // draws every second item.
        return if (scaleFactor <= .3) {
            3
        } else if (scaleFactor in 0.3..0.5) {
            2
        } else {
            1
        }
    }

    companion object {
        const val DEFAULT_STEP: Int = 8
    }

    init {
        val labelTextSize = res.getDimensionPixelOffset(R.dimen.sonar_depth_text)
        val timeTextSize = res.getDimensionPixelOffset(R.dimen.sonar_time_text)
        val metrics = res.displayMetrics

        //ticks can't have a small size, so preventing it from happening when this code is excuted.
        tickStroke = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1.5f,
            metrics
        ).toInt().let {
            // 1.5 dp at density 1 truncates to 1, so it is raised to 2. At density 2 it is 3.
            if (it > 1) it else 2
        }
        // Integer halving: 3 becomes 1.
        halfStroke = tickStroke / 2

        labelPaint.textSize = labelTextSize.toFloat()
        labelPaint.textAlign = Paint.Align.RIGHT
        labelPaint.isAntiAlias = true
        labelPaint.color = Color.WHITE

        var bounds = Rect()
        // A single "7" is measured as the reference digit size for the label layout.
        labelPaint.getTextBounds("7", 0, 1, bounds)
        digitHeight = bounds.height()
        digitWidth = bounds.width()
        // Half of what is left of the top margin after one line of label font spacing.
        topMargin =
            (res.getDimension(R.dimen.sonar_scale_margin_top) - labelPaint.fontSpacing) / 2
        padding = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5.0f,
            metrics
        )).toInt()
        // Alpha 178 of 255 makes the grid about 70% opaque grey.
        gridPaint.setARGB(178, 110, 110, 110)


        timePaint.textSize = timeTextSize.toFloat()
        timePaint.textAlign = Paint.Align.RIGHT
        timePaint.isAntiAlias = true
        timePaint.color = Color.WHITE

        bounds = Rect()
        timePaint.getTextBounds("7", 0, 1, bounds)
        timeDigitHeight = bounds.height()

        depthLabelPaint.isAntiAlias = true
        depthLabelPaint.color = Color.WHITE
        depthLabelPaint.textAlign = depthRulerLabelTextAlign
        depthLabelPaint.typeface = depthRulerLabelTextTypeface

        tickPaint.isAntiAlias = true
        tickPaint.color = Color.BLACK
        tickPaint.style = Paint.Style.STROKE
        // One dp in pixels.
        tickPaint.strokeWidth = metrics.density
        tickPaint.textAlign = depthRulerLabelTextAlign
        tickPaint.typeface = depthRulerLabelTextTypeface
    }
}
