/*
 * Keeps a ring buffer of sonar signals stored as a row of bitmap strips, each holding 16
 * consecutive slots. addSequence finds where an incoming sequence overlaps the stored signals,
 * compared by object identity, and writes it in at that offset through renderSequence, which
 * re-renders only the strips it changed. drawSignals maps a window of slots onto the canvas strip
 * by strip, fills the space below short strips, and adds an outline when the matrix scales. Color
 * scheme, brightness and rowScale are shared state used by every render.
 */
package app.marker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import device.ColorMode
import device.DeeperModel
import app.sonar.render.ReadableList
import com.lanreren.deeper.presentation.SonarSignal
import com.lanreren.sdk.DataBitmap
import eu.eldenia.fishdeeper.R

/**
 * Example: length 100 gives 100 / 16 + 1 = 7 strips and 112 slots, so capacity exceeds length.
 */
class SonarHistoryRenderer(private val context: Context, length: Int, height: Int, deeperModel: DeeperModel) {

    companion object {

        private const val UNIT_SIZE = 16
    }

    private val bitmapPaint: Paint
    private val fillPaint: Paint
    private val sourceRect = Rect()
    private val targetRect = RectF()
    private val outlinePath = Path()

    private val signals: Array<SonarSignal?>
    private val bitmaps: Array<DataBitmap?>
    private var bitmapHeight: Int
    private var colorScheme: ColorMode = ColorMode.CLASSIC
    private var brightness: Float = 0f
    private var empty: Boolean = true
    /**
     * Row height in pixels computed from maxDepth and the first signal's scale; it stays zero
     * until a sequence with a scale arrives.
     */
    private var rowScale: Int = 0

    private var lastMatchIndex: Int = 0
    private var lastMatchOffset: Int = 0
    /**
     * Bottom edge of the last drawn strip; it is kept across drawSignals calls and reused as the
     * strip bottom whenever the matrix scales.
     */
    private var lastBottom: Float? = null

    init {
        bitmapPaint = Paint().apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.basic_color)
            isAntiAlias = false
            isFilterBitmap = true
        }
        fillPaint = Paint().apply {
            color = context.getColor(R.color.black)
            style = Paint.Style.FILL
        }
        bitmapHeight = height
        if (deeperModel.isHighResolution()) {
            bitmapHeight = height * 6
        }
        val rowLength = length / UNIT_SIZE + 1
        signals = arrayOfNulls(rowLength * UNIT_SIZE)
        bitmaps = arrayOfNulls(rowLength)
        for (i in bitmaps.indices) {
            bitmaps[i] = DataBitmap.create(UNIT_SIZE, bitmapHeight)
        }
    }

    /**
     * Uses white under the DAY scheme and black under every other scheme; drawOutline calls it
     * before each fill.
     */
    fun updateFillColor() {
        val popColor: Int = when (colorScheme) {
            ColorMode.DAY -> context.getColor(R.color.white)
            else -> context.getColor(R.color.black)
        }
        fillPaint.color = popColor
    }

    /**
     * Re-renders all strips only when the scheme or brightness actually changed, at the larger of
     * rowScale and bitmapHeight, the same height renderSequence uses.
     */
    fun applyColorScheme(deeperModel: DeeperModel, colorScheme: ColorMode, brightness: Float) {
        val colorChanged = colorScheme != this.colorScheme
        val brightnessChanged = brightness != this.brightness
        this.colorScheme = colorScheme
        this.brightness = brightness
        if (colorChanged || brightnessChanged) {
            val targetHeight = maxOf(rowScale, bitmapHeight)
            for (bitmap in bitmaps) {
                bitmap?.render(deeperModel, targetHeight, this.colorScheme.toSdkColorScheme(), this.brightness, true)
            }
        }
    }

    /**
     * Maps any index, negative ones included, into 0 until signals.size; with 112 slots, -3
     * becomes 109 and 115 becomes 3.
     */
    fun wrapIndex(index: Int): Int {
        var fixedIndex: Int = index
        val length = signals.size
        while (fixedIndex < 0) {
            fixedIndex += length
        }
        return fixedIndex % length
    }

    /**
     * Draws count slots starting at startIndex across drawingArea, giving each slot width / count
     * pixels. The loop advances in chunks that never cross a strip boundary, so each chunk is one
     * drawOnCanvas call on one bitmap.
     */
    fun drawSignals(
        canvas: Canvas,
        startIndex: Int,
        count: Int,
        drawingArea: RectF,
        matrix: Matrix,
    ) {
        val flipY = matrix.isNotUnitScale()
        var i = 0
        var filledBottom = 0f
        targetRect.set(drawingArea)
        while (i < count) {
            val index: Int = wrapIndex(startIndex + i)
            val rowIndex = index / UNIT_SIZE
            val offset = index % UNIT_SIZE
            val bitmap = bitmaps[rowIndex]
            // Example with 112 slots, startIndex 30 and count 20: slot 30 is column 14 of strip 1,
            // a chunk of 2; slot 32 starts strip 2, a chunk of 16; slot 48 gives the last 2.
            val length: Int = minOf(UNIT_SIZE - offset, count - i)
            val width = length.toFloat() * drawingArea.width() / count.toFloat()
            sourceRect.set(offset, 0, offset + length, bitmapHeight)
            targetRect.right = targetRect.left + width
            val renderedHeight: Int? = bitmap?.renderSize()
            // Without scaling, a strip whose rendered height differs from rowScale ends at top +
            // height * renderedHeight / rowScale; for example, a height of 300, renderedHeight 200
            // and rowScale 400 give top + 150.
            val bottom = when {
                !flipY && (renderedHeight == null || rowScale != renderedHeight) -> {
                    drawingArea.top + (drawingArea.height() * renderedHeight!!) / rowScale.toFloat()
                }
                flipY -> {
                    lastBottom ?: targetRect.bottom
                }
                else -> {
                    drawingArea.bottom
                }
            }
            targetRect.bottom = bottom
            lastBottom = targetRect.bottom
            bitmap?.drawOnCanvas(
                canvas,
                sourceRect.left,
                sourceRect.right,
                targetRect,
                bitmapPaint,
                matrix
            )
            i += length
            // The gap between the strip's bottom and the area's bottom is painted with fillPaint,
            // and then top is restored so the next chunk starts at the area's top.
            if (targetRect.bottom < drawingArea.bottom) {
                targetRect.top = targetRect.bottom
                targetRect.bottom = drawingArea.bottom
                canvas.drawRect(targetRect, fillPaint)
                targetRect.top = drawingArea.top
            }
            filledBottom = targetRect.bottom
            targetRect.left = targetRect.right
        }
        drawOutline(drawingArea, canvas, matrix, filledBottom)
    }

    /**
     * Runs only when the matrix scales. The path spans the area's width, from 100 units above
     * filledBottom down to filledBottom mapped through the matrix. It is drawn with the matrix set
     * on the canvas, which is then reset to identity.
     */
    private fun drawOutline(area: RectF, canvas: Canvas, matrix: Matrix, filledBottom: Float) {
        if (!matrix.isNotUnitScale()) {
            return
        }
        outlinePath.rewind()
        val corner = matrix.mapPoint(y = filledBottom)
        outlinePath.moveTo(area.left, corner.y)
        outlinePath.lineTo(area.left, filledBottom - 100)
        outlinePath.lineTo(area.left + (0.5f * area.width()), filledBottom - 100)
        outlinePath.lineTo(area.right, filledBottom - 100)
        outlinePath.lineTo(area.right, corner.y)
        outlinePath.close()
        updateFillColor()
        canvas.setMatrix(matrix)
        canvas.drawPath(outlinePath, fillPaint)
        canvas.setMatrix(Matrix())
    }

    /**
     * Stops at the first sequence position, in order, whose signal object sits in any slot, and
     * records that position and the lowest such slot; this costs up to size times capacity
     * identity checks.
     */
    private fun findLastMatch(sequence: ReadableList): Boolean {
        lastMatchIndex = -1
        lastMatchOffset = -1
        if (empty) {
            return false
        }
        val sequenceLength: Int = sequence.size()
        val historyLength = signals.size
        for (i in 0 until sequenceLength) {
            val sequenceSignal = sequence[i] as SonarSignal
            for (j in 0 until historyLength) {
                if (signals[j] === sequenceSignal) {
                    lastMatchIndex = i
                    lastMatchOffset = j
                    return true
                }
            }
        }
        return false
    }

    /**
     * Walks forward from the anchor while the next slot holds the next sequence signal, without
     * wrapping past the last slot; an anchor plus three more matches out of 112 slots gives 4 /
     * 112.
     */
    fun matchRatio(sequence: ReadableList): Float {
        if (!findLastMatch(sequence)) {
            return 0f
        }
        val sequenceLength: Int = sequence.size()
        val historyLength = signals.size
        var i = lastMatchIndex + 1
        var j = lastMatchOffset
        while (i < sequenceLength && j + 1 < historyLength && signals[j + 1] === sequence[i]) {
            i += 1
            j += 1
        }
        val matchLength = (i - lastMatchIndex).toFloat()
        return matchLength / historyLength.toFloat()
    }

    fun renderSequence(
        deeperModel: DeeperModel,
        sequence: ReadableList,
        offset: Int,
        maxDepth: Float,
    ) {
        val startIndex: Int = wrapIndex(offset)
        val firstSignal = sequence[0] as SonarSignal?
        val scale = firstSignal?.getSource(deeperModel)?.scale as Float?
        val targetHeight = if (scale != null) maxDepth / scale.toFloat() else null
        // Row height in pixels that shows maxDepth at this scale. For example, maxDepth 20 at
        // scale 0.1 gives 200. Without a first signal the previous row height is kept.
        if (targetHeight != null) {
            rowScale = Math.round(targetHeight)
        }
        val renderHeight = maxOf(rowScale, bitmapHeight)
        val limit: Int = sequence.size()
        var lastRowIndex: Int = -1
        for (i in 0 until limit) {
            val signal = sequence[i] as SonarSignal?
            val index: Int = wrapIndex(startIndex + i)
            if (signal === signals[index]) {
                continue
            }
            val rowIndex: Int = index / UNIT_SIZE
            val columnIndex: Int = index % UNIT_SIZE
            signals[index] = signal
            if (signal != null) {
                val colorMatrix = signal.colorMatrix
                val bitmap = bitmaps[rowIndex]
                bitmap?.put(
                    columnIndex,
                    signal.detailedData,
                    colorMatrix,
                    signal.gain
                )
            }
            empty = false
            // A strip is rendered once the writes move to another strip, and the final strip is
            // rendered after the loop, so a strip is rendered after its consecutive writes rather
            // than after every column.
            if (lastRowIndex >= 0 && lastRowIndex != rowIndex) {
                bitmaps[lastRowIndex]?.render(
                    deeperModel,
                    renderHeight,
                    colorScheme.toSdkColorScheme(),
                    brightness,
                    false
                )
            }
            lastRowIndex = rowIndex
        }
        if (lastRowIndex >= 0) {
            bitmaps[lastRowIndex]?.render(
                deeperModel,
                renderHeight,
                colorScheme.toSdkColorScheme(),
                brightness,
                false
            )
        }
    }

    /**
     * Returns the offset used, which is 0 when nothing overlaps. If sequence[2] is found in slot
     * 10, the offset is 8, so sequence[0] lands in slot 8; renderSequence wraps negative offsets.
     */
    fun addSequence(deeperModel: DeeperModel, sequence: ReadableList, maxDepth: Float): Int {
        val sequenceLength: Int = sequence.size()
        if (sequenceLength == 0) {
            return 0
        }
        var offset = 0
        if (findLastMatch(sequence)) {
            offset = lastMatchOffset - lastMatchIndex
        }
        renderSequence(deeperModel, sequence, offset, maxDepth)
        return offset
    }
}
