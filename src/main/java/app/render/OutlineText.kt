package app.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

// Draws the text twice with the canvas's vertical scale undone, so glyphs are not stretched
fun Canvas.drawOutlinedText(
    text: String,
    x: Float,
    y: Float,
    firstPass: Paint,
    secondPass: Paint
) {
    val values = FloatArray(9)
    matrix.getValues(values)
    val scaleY = values[Matrix.MSCALE_Y]
    val checkpoint = save()
    // Cancels the vertical scale; y is multiplied by scaleY so the baseline lands where the scaled
    // canvas would put it.
    scale(1f, 1f / scaleY, 0f, 0f)
    val yScaled = y * scaleY
    try {
        drawText(text, x, yScaled, firstPass)
        drawText(text, x, yScaled, secondPass)
    } finally {
        restoreToCount(checkpoint)
    }
}
