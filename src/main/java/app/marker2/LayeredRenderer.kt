/*
 * Stacks three marker drawers into one layer. Weeds and ground are drawn under the caller's
 * matrix, so they stretch with it. Fishes are drawn after the canvas matrix is reset to identity,
 * so their shapes keep their proportions.
 */
package app.marker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import device.DeeperModel
import app.sonar.render.ReadableList
import sonar.render2.DrawModel

/**
 * Layers other renderers.
 */
internal class LayeredRenderer(
    private val groundRenderer: MarkerDrawer,
    private val weedsRenderer: MarkerDrawer,
    private val fishesRenderer: MarkerDrawer,
) : MarkerDrawer {

    /**
     * Does not pass the context on to the three wrapped drawers, so each needs its own accept call
     * before drawMarker runs.
     */
    override fun accept(context: Context) {
        // Delegating. Nothing to initialize.
    }

    override fun measureMarker(data: ReadableList): Float {
        return 1f
    }

    override fun drawMarker(
        deeperModel: DeeperModel,
        canvas: Canvas,
        drawingArea: RectF,
        data: ReadableList,
        depthRange: Float,
        discreteDepth: Int,
        matrix: Matrix,
        drawModel: DrawModel?,
    ) {
        canvas.setMatrix(matrix)
        // Draw ground and weeds from bottom to top.
        weedsRenderer.drawMarker(deeperModel, canvas, drawingArea, data, depthRange, discreteDepth, matrix, drawModel)
        // Ground is drawn after weeds, so it paints over any weeds it overlaps.
        groundRenderer.drawMarker(deeperModel, canvas, drawingArea, data, depthRange, discreteDepth, matrix, drawModel)
        canvas.setMatrix(Matrix())
        // Draw fishes not squashed.
        fishesRenderer.drawMarker(deeperModel, canvas, drawingArea, data, depthRange, discreteDepth, matrix, drawModel)
    }
}
