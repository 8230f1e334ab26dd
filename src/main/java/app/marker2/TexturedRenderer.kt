package app.marker2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import device.DeeperModel
import app.sonar.render.ReadableList
import com.lanreren.deeper.presentation.SonarSignal
import sonar.render2.DrawModel

/**
 * Renders samples with a repeated texture shader and a color gradient over that.
 */
internal abstract class TexturedRenderer : MarkerDrawer {

    private lateinit var texture: Bitmap
    private lateinit var textureShader: BitmapShader
    private lateinit var textureShaderMatrix: Matrix
    private lateinit var path: Path
    private lateinit var gradientPaint: Paint

    /**
     * Must run before drawMarker, because every lateinit field read there is set here.
     */
    override fun accept(context: Context) {
        texture = BitmapFactory.decodeResource(context.resources, getTextureResId())
        textureShaderMatrix = Matrix()
        path = Path()
        gradientPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        // The gradient spans y 0 to 200 and clamps, so everything below y 200 takes the end color.
        val gradient = LinearGradient(
            0.0f, 0.0f, 0.0f, 200.0f,
            getGradientStartColor(), getGradientEndColor(),
            Shader.TileMode.CLAMP,
        )
        textureShader = BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        // SRC_OVER lays the gradient over the texture, so the texture shows through wherever the
        // gradient is transparent.
        gradientPaint.shader = ComposeShader(textureShader, gradient, PorterDuff.Mode.SRC_OVER)
    }

    abstract fun getTextureResId(): Int

    abstract fun getGradientStartColor(): Int

    abstract fun getGradientEndColor(): Int

    /**
     * Returns the appropriate depth to render for the given [signal].
     */
    abstract fun getSignalDepth(signal: SonarSignal): Float

    override fun measureMarker(data: ReadableList): Float {
        return 0f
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
        path.rewind()
        // Five times the area height puts the closing edge far below the bottom. For example, a
        // height of 100 gives y 500.
        val fullDepth = drawingArea.height() * 5
        // Begin at the left edge of the rectangle at a depth below the bottom.
        path.moveTo(drawingArea.left, fullDepth)
        // Get the horizontal scale for sizing individual shapes.
        val scaleX = drawingArea.width() / data.size()
        // Get the vertical scale to translate from the sonar depth units.
        val scaleY = drawingArea.height() / depthRange
        // Enter a loop in which we construct the polygon.
        var prevSignalY = -1f
        var offsetX = drawingArea.left
        data.forEach { signal -> signal as SonarSignal
            val offsetY = drawingArea.top + scaleY * getSignalDepth(signal)
            // The first sample gets a flat step half a column wide at its own depth. Each later
            // sample adds a vertex at the midpoint between its depth and the previous one. For
            // example, y 10 then 30 gives a vertex at 20.
            if (prevSignalY < 0f) {
                path.lineTo(offsetX, offsetY)
                offsetX += scaleX * 0.5f
                path.lineTo(offsetX, offsetY)
            } else {
                val interpolatedY = (prevSignalY + offsetY) * 0.5f
                path.lineTo(offsetX, interpolatedY)
            }
            offsetX += scaleX
            prevSignalY = offsetY
        }
        // With empty data, prevSignalY is still -1 here, so there is nothing to draw.
        if (data.size() == 0) return
        path.lineTo(drawingArea.right, prevSignalY)
        path.lineTo(drawingArea.right, fullDepth)
        path.close()
        textureShader.setLocalMatrix(textureShaderMatrix)
        canvas.drawPath(path, gradientPaint)
    }
}
