/*
 * Holds the immutable view state of a scan component: realtime flag, render and draw models, sonar
 * model, and scroll and scale positions.
 */
package app.scan.splitter

import device.DeeperModel
import sonar.render2.DrawModel
import sonar.render2.RenderModel

data class ScanComponentState(
    val realtime: Boolean = true,
    val model: RenderModel = RenderModel(),
    val drawModel: DrawModel = DrawModel(),
    val sonarModel: DeeperModel = DeeperModel.DEEPER_PRO_PLUS,
    val focusPosition: Float = 0f,
    val totalPosition: Float = 0f,
    val packetRenderWidth: Float = 1f,
    val scale: Float = 1f,
    val minScrollLimit: Float = 0f
)
