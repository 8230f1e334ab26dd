/*
 * Implements the MarkerDrawer contract with no effect: accept prepares nothing, drawMarker draws
 * nothing, and measureMarker reports 1 for any list.
 */
package app.marker2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import app.sonar.render.ReadableList
import sonar.render2.DrawModel
import device.DeeperModel

class EmptyLayer : MarkerDrawer {
    override fun accept(context: Context) {}

    override fun measureMarker(
        data: ReadableList):Float =1f

    override fun drawMarker(
        deeperModel: DeeperModel,
        canvas: Canvas,
        drawingArea: RectF,
            data: ReadableList,
            res: Float,
            pos: Int,
            matrix: Matrix,
            sourceModel: DrawModel?
    ) {}

}
