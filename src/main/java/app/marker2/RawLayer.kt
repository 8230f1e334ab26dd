/*
 * Draws raw sonar history through a SonarHistoryRenderer created on the first draw once
 * maxFishCount is positive and the area has height; before that every call does nothing. The first
 * draw fills the buffer with the newest signals. Later draws append a block at whichever edge the
 * view moves toward, tracked by firstIndex and lastIndex. reset clears those indices and reapplies
 * colours, forcing a refill.
 */
package app.marker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import app.buildflag.BuildFlag
import app.render.Timings
import app.render.WindowList
import app.sonar.render.ReadableList
import sonar.render2.DrawModel
import device.ColorMode
import device.DeeperModel

class RawLayer(val context: Context) : MarkerDrawer {

    private var signalBuffer : SonarHistoryRenderer? = null

    private var lastCenterX : Float = 0f

    private var maxFishCount = 0

    /**
     * -1 in both indices means the buffer holds nothing and the next draw refills it.
     */
    private var firstIndex = -1

    private var lastIndex = -1

    override fun accept(context: Context) {}

    override fun measureMarker(data: ReadableList):Float {
        // 0 until the buffer exists.
        return signalBuffer?.matchRatio(data) ?: 0f
    }

    override fun drawMarker(
            deeperModel: DeeperModel,
            canvas: Canvas,
            drawingArea: RectF,
            data: ReadableList,
            res: Float,
            pos: Int,
            matrix: Matrix,
            sourceModel: DrawModel?
    ) {

        val timing = if (BuildFlag.isDebugBuild()) Timings.timer("RawRenderer:draw") else null

        // reset here applies the colour scheme and sets both indices to -1.
        if (signalBuffer == null && maxFishCount > 0 && drawingArea.height() > 0) {
            signalBuffer = SonarHistoryRenderer(context, maxFishCount, Math.round(drawingArea.height()), deeperModel)
            reset(deeperModel, sourceModel)
        }
        if (firstIndex < 0) {
            // first draw: fill the buffer with the newest signals
            val shownData = if (data.size() > maxFishCount)
                // 500 signals with a maximum of 200 keep items 300 to 499.
                WindowList(data, data.size() - maxFishCount, maxFishCount)
            else
                data
            // Without a buffer firstIndex stays -1, so the next draw retries this branch.
            val firstIndex = signalBuffer?.addSequence(deeperModel, shownData, res) ?: -1
            this.firstIndex = firstIndex
            this.lastIndex = firstIndex + shownData.size()
            // Later draws compare against this centre to pick a direction.
            lastCenterX = drawingArea.centerX()
            signalBuffer?.drawSignals(canvas, this.firstIndex, shownData.size(), drawingArea, matrix)
        } else {
            // later draws: add signals on the side the view moves to
            val maxAvailableItems = maxFishCount - ((lastIndex + 2) - firstIndex)
            val movingLeft = lastCenterX > drawingArea.centerX()
            val shownData = if (data.size() > maxFishCount)
                WindowList(data, if (movingLeft) data.size() - maxAvailableItems else 0, maxAvailableItems)
            else
                data
            val shownSize = shownData.size()
            // The block starts one slot past the current edge: lastIndex 150 with 48 items starts
            // at 151 and lastIndex becomes 199.
            signalBuffer?.renderSequence(deeperModel, shownData, if (movingLeft) this.firstIndex - shownSize - 1 else this.lastIndex + 1, res)
            if (movingLeft) {
                this.firstIndex -= (shownSize + 1)
            } else {
                this.lastIndex += (shownSize + 1)
            }
            // Only the newly added block is drawn.
            signalBuffer?.drawSignals(canvas, if (movingLeft) firstIndex else lastIndex - shownSize, shownSize, drawingArea, matrix)
        }
        if (BuildFlag.isDebugBuild()) timing!!.stop()
    }

    fun setMaxFishCount(count: Int) {
        this.maxFishCount = count
    }

    /**
     * Does nothing before the buffer exists; defaults are sensitivity 0 and CLASSIC colours.
     */
    fun reset(deeperModel: DeeperModel, sourceModel: DrawModel?) {
        signalBuffer?.let {
            val sensitivity = sourceModel?.sensitivityPercent ?: 0f
            val colorMode = sourceModel?.colorMode ?: ColorMode.CLASSIC
            firstIndex = -1
            lastIndex = -1
            it.applyColorScheme(deeperModel, colorMode, sensitivity)
        }
    }
}
