/*
 * Draws fish icons and depth labels for each sonar signal in a list. accept must run first,
 * because it creates the two lateinit text paints that every label uses. drawMarker walks the
 * signals by index. drawSignalFishes filters fish by the model's minimum size and turns the index
 * into an x offset through pixelScale. drawFish maps depth through the drawing area and the
 * content matrix, clips icons at canvas width minus rightInset, and labels depth from the surface
 * or from the bottom. pixelScale starts at 0, so until setPixelScale is called every icon lands at
 * the area's left edge.
 */
package app.marker2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.display2.FishDepth
import app.display2.FishSize
import app.device2.loadBitmap
import app.prefs.AppPreferences
import app.render.NumberUtils
import app.render.drawOutlinedText
import app.sonar.render.ReadableList
import com.lanreren.deeper.presentation.SonarSignal
import eu.eldenia.core.enums.Units
import eu.eldenia.fishdeeper.R
import sonar.render2.DrawModel
import device.DeeperModel
import app.model.ActionData
import java.text.DecimalFormat
import kotlin.math.ceil

/**
 * fishSymbology needs at least three bitmaps, ordered small, medium, large, which is the order
 * loadSymbols builds; fewer throws during construction.
 */
class FishLayer(val context: Context, fishSymbology : Array<Bitmap>) : MarkerDrawer {

    private val smallFishBitmap = fishSymbology[0]
    private val mediumFishBitmap = fishSymbology[1]
    private val largeFishBitmap = fishSymbology[2]

    private lateinit var _fishTextFill: Paint
    private lateinit var _fishTextOutline: Paint

    /**
     * Subtracted from the canvas width to give the right-hand limit for icons and labels.
     */
    private var rightInset = 0

    /**
     * Pixels per signal index.
     */
    private var pixelScale = 0f

    /**
     * Both rects are reused for every clipped icon, so no rect is allocated per partial draw.
     */
    private val sourceRect = Rect()

    private val destRect = RectF()

    override fun accept(context: Context) {
        val resources = context.resources

        // label text color
        _fishTextFill = Paint()
        _fishTextFill.color = Color.WHITE
        _fishTextFill.textSize = resources.getDimensionPixelSize(R.dimen.fish_font_size).toFloat()
        _fishTextFill.style = Paint.Style.FILL
        _fishTextFill.isAntiAlias = true

        val metrics = context.resources.displayMetrics

        // label text outline
        _fishTextOutline = Paint()
        _fishTextOutline.color = Color.BLACK
        _fishTextOutline.textSize = resources.getDimensionPixelSize(R.dimen.fish_font_size).toFloat()
        _fishTextOutline.style = Paint.Style.STROKE
        // A stroke as wide as the display density is one dp.
        _fishTextOutline.strokeWidth = metrics.density
        _fishTextOutline.isAntiAlias = true
    }

    override fun measureMarker(
            data: ReadableList):Float {
        return 1f
    }

    override fun drawMarker(
            deeperModel: DeeperModel,
            canvas: Canvas,
            drawingArea: RectF,
            data: ReadableList,
            res: Float,
            pos: Int,
            matrix: Matrix,
            model: DrawModel?
    ){

        // Only an explicit false skips drawing; a null model still draws every icon.
        if (model?.isFishIconsShown == false) return

        val items = data.withIndex()
        for (it in items) {
            // Each element must be a SonarSignal or the cast throws; its index in data, not pos,
            // becomes its horizontal slot.
            drawSignalFishes(it.value as SonarSignal, res, drawingArea, it.index, canvas, matrix, model)
        }
    }

    private fun drawFish(fish: ActionData, res: Float, drawingArea: RectF, initialP: Float, maxX: Int, canvas: Canvas, signalDepth: Float, units: Units, contentMatrix: Matrix, model: DrawModel?) {
        val values = FloatArray(9)
        contentMatrix.getValues(values)

        val bitmap = bitmapForType(fish.action)
        val bitmapMid = bitmap.height / 2
        // res is the depth spanned by the area's full height: value 5, res 20, height 400, top 100
        // gives 5/20*400+100 = 200.
        val depth = (fish.value / res) * drawingArea.height() + drawingArea.top
        // Only the Y scale and translation of the matrix apply, then half the icon height is
        // subtracted to centre it: 200*2-50 = 350, minus 16 for a 32 px icon gives 334.
        val top = (depth * values[Matrix.MSCALE_Y] + values[Matrix.MTRANS_Y]) - bitmapMid
        // A null model labels depth from the surface.
        val fishDepth = model?.fishDepth ?: FishDepth.SURFACE

        val left = drawingArea.left + initialP
        val right = left + bitmap.width

        // An icon that fits is drawn whole, one straddling maxX is clipped, and one starting at or
        // past maxX is skipped.
        if (right <= maxX) {
            canvas.drawBitmap(bitmap, left, top, null)
        } else if (left < maxX) {
            // only the part of the icon left of maxX is drawn
            val drawnWidth = ceil(maxX - left).toInt()
            // With maxX 100 and left 90.5, ceil(9.5) = 10 columns from the icon's left side are
            // copied unscaled.
            sourceRect.set(0, 0, drawnWidth, bitmap.height)
            destRect.set(left, top, left + drawnWidth, top + bitmap.height)
            canvas.drawBitmap(bitmap, sourceRect, destRect, null)
        }

        // The label sits centred over the icon with its baseline 2 px above the icon top, and is
        // dropped entirely if its right edge passes maxX.
        if (fishDepth == FishDepth.SURFACE) {
            val convertedDepth = NumberUtils.convert(fish.value, units)
            val formatted = DEPTH_FORMAT.format(convertedDepth)
            val width = _fishTextFill.measureText(formatted)
            val textX = drawingArea.left + initialP + (bitmap.width - width) / 2

            if (textX + width <= maxX) {
                val textY = top - 2

                canvas.drawOutlinedText(formatted, textX, textY, _fishTextOutline, _fishTextFill)
            }
        } else if (fishDepth == FishDepth.BOTTOM) {
            // Distance from fish to the signal's depth: signal 12, fish 4.5 gives 7.5; any other
            // FishDepth value draws no label.
            val bottomDepth = (signalDepth - fish.value)
            val convertedBottomDepth = NumberUtils.convert(bottomDepth, units)
            val formatted = DEPTH_FORMAT.format(convertedBottomDepth)
            val width = _fishTextFill.measureText(formatted)
            val textX = drawingArea.left + initialP + (bitmap.width - width) / 2

            if (textX + width <= maxX) {
                // The baseline lies half an icon height below the icon's bottom edge.
                val textY = bitmapMid + (top + bitmap.height)

                canvas.drawOutlinedText(formatted, textX, textY, _fishTextOutline, _fishTextFill)
            }
        }
    }

    /**
     * A null fishes list draws nothing, and a null model counts as SMALL, showing every known
     * type.
     */
    private fun drawSignalFishes(data: SonarSignal, res: Float, drawingArea: RectF, pos: Int, canvas: Canvas, contentMatrix: Matrix, sourceModel: DrawModel?) {
        data.fishes?.forEach {
            val fishSize = sourceModel?.fishSize ?: FishSize.SMALL
            if (isFishVisible(it.action, fishSize)) {
                // pos 10 with pixelScale 3 places the icon 30 px right of the area's left edge.
                val initialP = scaleToPixels(pos)
                val availableWidth = canvas.width - rightInset
                drawFish(it, res, drawingArea, initialP, availableWidth, canvas, data.depth, AppPreferences.getUnits(context), contentMatrix, sourceModel)
            }
        }
    }

    /**
     * Types outside 1 to 3 fall back to the large icon, though isFishVisible already rejects them.
     */
    private fun bitmapForType(type: Int) : Bitmap {
        return when(type) {
            1 -> smallFishBitmap
            2 -> mediumFishBitmap
            3 -> largeFishBitmap
            else -> largeFishBitmap
        }
    }

    private fun scaleToPixels(initialP: Int) : Float {
        return initialP * pixelScale
    }

    /**
     * fishSize acts as a minimum: SMALL shows types 1 to 3, MEDIUM 2 and 3, LARGE only 3.
     */
    private fun isFishVisible(type: Int, fishSize: FishSize) : Boolean {
         return when(fishSize) {
            FishSize.SMALL -> {
                when(type) {
                    1, 2, 3 -> true
                    else -> false
                }
            }
            FishSize.MEDIUM -> {
                when(type) {
                    2, 3 -> true
                    else -> false
                }
            }
             FishSize.LARGE -> type == 3
        }
    }

    fun setRightInset(inset: Int) {
        this.rightInset = inset
    }

    fun setPixelScale(pixelScale: Float) {
        this.pixelScale = pixelScale
    }

    companion object {

        /**
         * One decimal using the default locale's separator: 3 becomes "3.0", 0.46 becomes "0.5".
         */
        private val DEPTH_FORMAT = DecimalFormat("0.0")

        fun loadSymbols(context: Context) : Array<Bitmap> {
            return arrayOf(loadSymbol(context, 1), loadSymbol(context, 2),loadSymbol(context, 3))
        }

        /**
         * Any type other than 1 or 2 maps to the big icon.
         */
        fun symbolResId(type: Int): Int {
            return when(type) {
                1 -> R.drawable.ic_fish_small
                2 -> R.drawable.ic_fish_medium
                else -> R.drawable.ic_fish_big
            }
        }

        private fun loadSymbol(context: Context, type: Int): Bitmap = loadBitmap(context, symbolResId(type))
    }
}
