/*
 * Draws a circular sonar dial with four layers: a black disc filled with a sweep gradient built
 * from the latest signal's colors, a background bitmap, six range labels around the dial and a
 * depth and temperature readout in the middle. Each call paints the signal into signalColors and
 * picks a pixel scale from the depth, with hysteresis. It then rebuilds the gradient and labels
 * from that scale. State kept between calls (lastDepth, scaleIndex, units, labels and the shader
 * on fillPaint) keeps the range steady, and a null signal resets it.
 */
package app.sonar.render

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.util.SparseArray
import app.device.isTemperatureDevice
import app.display.DisplayUtils
import app.math.MathUtils
import device.ColorMode
import device.DeeperModel
import app.prefs.AppPreferences
import app.render.LazyBitmap
import app.render.NumberUtils
import com.lanreren.deeper.presentation.SmartPainter
import com.lanreren.deeper.presentation.SonarDataCharacteristic
import com.lanreren.deeper.presentation.SonarSignal
import eu.eldenia.core.enums.Units
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.sin
import sonar.render2.DrawModel

class SonarSweepRenderer {

    companion object {
        const val MAX_STEPS = 8
    }

    private val contextRef: WeakReference<Context>
    private val bitmapHolder: LazyBitmap
    private val bounds = RectF()
    private val matrix = Matrix()
    private val sweepColors = IntArray(15000)
    private val sweepPositions = FloatArray(15000)
    private val fillPaint: Paint
    private val bitmapPaint: Paint

    private val signalColors = IntArray(12000)

    /**
     * Gradient stop arrays are keyed by their length and held weakly, so they are reused while
     * still reachable.
     */
    private val colorArrayCache = SparseArray<WeakReference<IntArray>>()
    private val floatArrayCache = SparseArray<WeakReference<FloatArray>>()
    /**
     * -1 means no scale has been chosen, so the next signal picks a fresh one with the 15% margin.
     * It is reset on a null signal or a units change.
     */
    private var lastDepth = -1f
    /**
     * This is the pixel count that the full circle of the gradient spans, and the base for the
     * labels. A value of 0 or below turns off both.
     */
    private var scaleIndex = -1
    private var units: Units? = null

    private var labels: Array<String>? = null

    constructor(context: Context) {
        this.contextRef = WeakReference(context)
        bitmapHolder = LazyBitmap(context.resources, R.drawable.sweep)
        bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
        bitmapPaint.isAntiAlias = false
        bitmapPaint.isFilterBitmap = true
        fillPaint = Paint()
        fillPaint.isAntiAlias = true
        fillPaint.color = Color.BLACK
    }

    private val metricFormat = DecimalFormat("##.0")
    private val integerFormat = DecimalFormat("##")

    fun unitSuffix(units: Units): String {
        return when (units) {
            Units.IMPERIAL, Units.FEET_AND_CELSIUS -> "ft"
            Units.FATHOM -> "ftm"
            Units.METRIC -> "m"
        }
    }

    /**
     * Returns null for models without temperature, which blanks the temperature text. "##.0" gives
     * one decimal, so 12.34 becomes 12.3, and "##" rounds to a whole number.
     */
    fun formatFor(deeperModel: DeeperModel): DecimalFormat? {
        if (!deeperModel.isTemperatureDevice()) return null
        return when {
            deeperModel.isDecimalDepth -> metricFormat
            deeperModel.isDecimalTemperature -> metricFormat
            else -> integerFormat
        }
    }

    fun temperatureSuffix(units: Units): String {
        return when (units) {
            Units.IMPERIAL, Units.FATHOM -> "°F"
            Units.FEET_AND_CELSIUS, Units.METRIC -> "°C"
        }
    }

    /**
     * Label i is i times one sixth of the scale, multiplied by the units' distance factor and the
     * source scale. The labels therefore grow evenly across six 60° steps.
     */
    private fun buildLabels(scale: Int, source: SonarDataCharacteristic, units: Units): Array<String> {
        val scaleDpRange = scale / (6f / NumberUtils.distanceFactor(units = units)) * source.scale
        return Array(6) {
            DisplayUtils.dpToPx(scaleDpRange * it).toString()
        }
    }

    private val labelPaint: Paint
    private val valuePaint: Paint
    private val unitPaint: Paint

    init {
        val typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)

        labelPaint = Paint()
        labelPaint.isAntiAlias = true
        labelPaint.color = Color.WHITE
        labelPaint.typeface = typeface
        labelPaint.textAlign = Paint.Align.CENTER

        valuePaint = Paint()
        valuePaint.isAntiAlias = true
        valuePaint.color = Color.WHITE
        valuePaint.typeface = typeface
        valuePaint.textSize = 75f
        valuePaint.textAlign = Paint.Align.CENTER

        unitPaint = Paint()
        unitPaint.isAntiAlias = true
        unitPaint.color = Color.WHITE
        unitPaint.textSize = 40f
        unitPaint.typeface = typeface
        unitPaint.textAlign = Paint.Align.CENTER
    }

    fun draw(
        deeperModel: DeeperModel, canvas: Canvas, signal: SonarSignal?,
        cx: Int, cy: Int, radius: Int, drawModel: DrawModel?
    ) {
         // Rotating by -90° about the centre moves the sweep gradient's start from the positive x
         // axis to twelve o'clock, where label 0 is drawn. The disc uses the shader fillPaint
         // already holds, which is the one built on the previous call.
         matrix.setRotate(-90f, cx.toFloat(), cy.toFloat())
        canvas.save()
        canvas.setMatrix(matrix)
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), (radius * 0.99).toInt().toFloat(), fillPaint)
        canvas.restore()
         // The bitmap is drawn unrotated over the whole square. bounds also positions the readout
         // text.
         var bitmap = bitmapHolder.getBitmap()
        var bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)
        bounds.set((cx - radius).toFloat(), (cy - radius).toFloat(), (cx + radius).toFloat(), (cy + radius).toFloat())
        canvas.drawBitmap(bitmap, bitmapRect, bounds, bitmapPaint)



        if (signal == null) {
            // Graying runs once per stretch of null signals, because lastDepth is set to -1 right
            // after. Setting scaleIndex to -1 turns off the gradient and labels below.
            if (lastDepth > 0) {
                for (i in 0 until signalColors.size) {
                    signalColors[i] = toGray(signalColors[i])
                }
            }
            lastDepth = -1f
            scaleIndex = -1
        } else {

            // Without a draw model, the painter gets half sensitivity and the classic color mode.
            val sensitivity = drawModel?.sensitivityPercent ?: 0.5f
            val colorId = drawModel?.colorMode ?: ColorMode.CLASSIC

            SmartPainter.paintSignal(deeperModel, signal, colorId, sensitivity, signalColors)


            val newDepth = signal.depth

            // Throws if the context has been collected, and the source!! below throws if the
            // signal yields no source. A units change clears lastDepth so the scale is chosen
            // afresh.
            val units = AppPreferences.getUnits(contextRef.get()!!)
            if (this.units != units) {
                lastDepth = -1f
            }
            this.units = units

            val source = signal.getSource(deeperModel)

            // A fresh scale uses a 15% margin. After that the scale grows as soon as depth plus 9%
            // no longer fits. It shrinks only when depth plus 21% gives a smaller scale, so a
            // depth near a boundary does not flip the range every frame.
            if (lastDepth < 0f) {
                scaleIndex = computeScale(newDepth * (1.15f), source!!, units)
                labels = buildLabels(scaleIndex, source, units)
            } else {
                val scale1 = computeScale(newDepth * (1.09f), source!!, units)
                if (scale1 > scaleIndex) {
                    scaleIndex = scale1
                    labels = buildLabels(scaleIndex, source, units)
                } else if (scale1 < scaleIndex) {
                    val scale2 = computeScale(newDepth * (1.21f), source, units)
                    if (scale2 < scaleIndex) {
                        scaleIndex = scale2
                        labels = buildLabels(scaleIndex, source, units)
                    }
                }
            }



            lastDepth = newDepth

            drawReadout(signal.depth, signal.temperature, canvas, deeperModel, units)

        }

        // The shader is built from this call's colors but only fills the disc on the next call.
        if (scaleIndex > 0) {
            fillPaint.shader = buildSweepGradient(cx, cy)
        } else {
            fillPaint.shader = null
        }


        if (scaleIndex > 0) {
            labelPaint.textSize = radius / 10f

            // Labels sit on a circle at 0.58 of the radius, one every 60° clockwise from the top.
            // textDown is negative, so subtracting it centres the text vertically. textRight
            // scales it by log2 of the label length: 1 character gives no shift and 4 characters
            // give twice textDown. Multiplying that shift by sin pulls longer labels inward on
            // both halves.
            val circleRadius = radius * 0.58
            val textDown = (labelPaint.descent() + labelPaint.ascent()) * 0.5

            for (l in 0 until 6) {
                val angleRadians = ((Math.PI / 3) * l)
                val textRight = textDown * (ln(labels!![l].length.toDouble()) / ln(2.0))
                val x = cx + textRight * sin(angleRadians) + sin(angleRadians) * circleRadius
                val y = cy - textDown - cos(angleRadians) * circleRadius
                canvas.drawText(labels!![l], x.toFloat(), y.toFloat(), labelPaint)
            }
        }
    }

    /**
     * Walks step counts i until i × 6 × factor exceeds value, then converts that distance, divided
     * by the source scale, to pixels. The sequence of i depends on the units: metric goes 1, 2, 3,
     * 4, 6, 8, 10…; imperial and feet-and-Celsius go 2, 4, 6, 10, 15, 20…; fathom goes 1, 2, 3…. A
     * larger value never picks a smaller i.
     */
    private fun computeScale(value: Float, source: SonarDataCharacteristic, units: Units): Int {
        var stepsFeet = 1
        val factor = 1 / NumberUtils.distanceFactor(units = units)
        var stepsFathom = 2
        val fromDp: Int
        when (units) {
            Units.IMPERIAL, Units.FEET_AND_CELSIUS -> {
                fromDp = 6
                stepsFathom = 5
                stepsFeet = 2
            }

            Units.FATHOM -> {
                fromDp = 0
                stepsFathom = 1
            }

            else -> { // Meters
                fromDp = 4
            }
        }


        var i = stepsFeet
        while (true) {
            val dp = i.toFloat() * 6 * factor
            if (dp > value) {
                return DisplayUtils.dpToPx(dp / source.scale)
            }

            // The step doubles at the threshold and switches to the larger step beyond it
            i += if (i == fromDp) {
                stepsFeet * 2
            } else if (i > fromDp) {
                stepsFathom
            } else {
                stepsFeet
            }

        }
    }

    /**
     * Averages the channels and scales the result by alpha. For example, (200, 100, 0) at alpha
     * 128 averages to 100, which becomes 100 × 128 / 255 = 50.
     */
    private fun toGray(color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val a = Color.alpha(color)

        val gray = ((r + g + b) / 3) * a / 255
        return Color.rgb(gray, gray, gray)
    }

    /**
     * Blends a translucent color over black so every gradient stop is opaque. For example, red 200
     * at alpha 128 gives (200 × 128 + 64) / 255 = 100.
     */
    private fun toOpaqueColor(color: Int): Int {
        val alpha = Color.alpha(color)
        if (alpha == 255) {
            // Fully opaque use as-is.
            return color
        } else if (alpha == 0) {
            // Transparent -> Black.
            return Color.BLACK
        } else {
            return Color.rgb(
                (Color.red(color) * alpha + 64) / 255,
                (Color.green(color) * alpha + 64) / 255,
                (Color.blue(color) * alpha + 64) / 255
            )
        }
    }


    private fun buildSweepGradient(cx: Int, cy: Int): SweepGradient {
        var last = Color.BLACK

        sweepColors[0] = Color.BLACK
        sweepPositions[0] = 0f

        val scale = min(scaleIndex, signalColors.size)

        // last starts as black, so leading black entries extend the opening black stop.
        var isSequence = false
        var numItems = 1

        for (i in 0 until scale) {
            var current = toOpaqueColor(signalColors[i])

            val offset = 1f * i / scaleIndex
            // Only when scaleIndex exceeds 100 can an offset pass 0.99. In that case the loop
            // stops, closing an open run with its color, otherwise black, before the final stop at
            // 1.
            if (offset > 0.99) {
                if (offset < 1.0f) {
                    sweepColors[numItems] = if (isSequence) last else Color.BLACK
                    sweepPositions[numItems] = offset
                    numItems++
                }
                break
            }


            // if having the same color
            if (last == current) {
                isSequence = true
                continue
            }

            if (isSequence) {
                val prev = i - 1

                sweepColors[numItems] = last
                sweepPositions[numItems] = 1f * prev / scaleIndex
                numItems++
            }

            sweepColors[numItems] = current
            sweepPositions[numItems] = offset
            numItems++

            isSequence = false
            last = current
        }


        sweepColors[numItems] = Color.BLACK
        sweepPositions[numItems] = 1f
        numItems++

        return SweepGradient(
            cx.toFloat(), cy.toFloat(),
            cachedInts(sweepColors, numItems),
            cachedFloats(sweepPositions, numItems)
        )
    }


    /**
     * Returns an array of exactly itemCount entries, either reusing a live cached array of that
     * length or copying into a new one. The color and position arrays have matching lengths
     * because both use the same count.
     */
    private fun cachedInts(sweepColors: IntArray, itemCount: Int): IntArray {
        val key = itemCount
        var cached = colorArrayCache[key]?.get()
        if (cached == null) {
            cached = sweepColors.copyOf(itemCount)
            colorArrayCache.append(key, WeakReference(cached))
        } else {
            System.arraycopy(sweepColors, 0, cached, 0, itemCount)
        }
        return cached
    }

    private fun cachedFloats(sweepColors: FloatArray, itemCount: Int): FloatArray {
        val key = itemCount
        var cached = floatArrayCache[key]?.get()
        if (cached == null) {
            cached = sweepColors.copyOf(itemCount)
            floatArrayCache.append(key, WeakReference(cached))
        } else {
            System.arraycopy(sweepColors, 0, cached, 0, itemCount)
        }
        return cached
    }


    /**
     * Depth is rounded to one decimal and drawn large, 10 px above the centre. Temperature is
     * drawn smaller, 60 px below the centre, and is an empty string when formatFor returns null.
     */
    private fun drawReadout(
        depth: Float,
        temperature: Float,
        canvas: Canvas,
        deeperModel: DeeperModel,
        units: Units
    ) {

        val t = NumberUtils.convertTemperature(temperature, units)
        val d = NumberUtils.convertDepth(depth, units)
        val tSuffix = temperatureSuffix(units)
        val dSuffix = unitSuffix(units)
        val dTxt = MathUtils.roundTo(d, 1).toString() + dSuffix
        val format = formatFor(deeperModel)
        val tTxt = if (format != null) format.format(t) + tSuffix else ""
        canvas.drawText(
            dTxt,
            bounds.centerX(),
            bounds.centerY() - 10,
            valuePaint
        )
        canvas.drawText(
            tTxt,
            bounds.centerX(),
            bounds.centerY() + 60,
            unitPaint
        )
    }

}
