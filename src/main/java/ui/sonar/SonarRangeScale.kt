/*
 * Draws a vertical range ruler as a SonarScale subclass with the same step layout as the depth
 * ruler: six spacings below centerY, labels placed by tickPosition and tick bars drawn by
 * drawTick. It differs in how onSizeChanged sets the bounds and in the label offset passed for
 * step 0.
 */
package ui.sonar

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface

class SonarRangeScale(res: Resources) : SonarScale(
    res,
    Paint.Align.RIGHT,
    Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
) {
    /**
     * centerY is read here but not set, so any value given to it must come before this call for
     * scaleBottom and spacing to match. With height 900, centerY 300 and bottom margin 20,
     * scaleBottom is 580 and spacing is about 96.7.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        rulerX = width
        scaleBottom = height - centerY - scaleMarginBottom
        scaleTop = height - centerY - scaleMarginBottom
        this.height = height

        labelSize = (this.height * 0.035f).toInt()
        depthLabelPaint.textSize = labelSize.toFloat()
        tickPaint.textSize = labelSize.toFloat()

        spacing = scaleBottom.toFloat() / 6
    }

    override fun drawScale(canvas: Canvas) {
        val rulerSides = (rulerX - rulerOffset)

        // Passing 50 as baselineCenter moves only the step 0 label down by 50 pixels.
        drawSteppedTicks(canvas, rulerSides, 50)
        drawTicks(canvas, rulerSides, centerY)
    }

    /**
     * Each step adds a sixth of scaleValue: with the base default of 40, step 3 gives 20.
     */
    override fun valueAt(scaleValue: Float, stepNumber: Int): Float {
        return scaleValue / 6 * stepNumber
    }

    override fun labelOffset(rulerSides: Int): Float {
        return (digitWidth * 1.4f + rulerSides)
    }

    /**
     * The labelSize / 2.5 term lowers each label's baseline below its step line by that amount.
     */
    override fun tickPosition(stepNumber: Int): Float {
        return spacing * stepNumber + labelSize / 2.5f + centerY
    }

    /**
     * Step 0 skips the upper half-width bar. All steps draw the lower bar and a full-width line
     * half a spacing further down.
     */
    override fun drawTick(canvas: Canvas, rulerSides: Int, baselineCenter: Int, stepNumber: Int) {
        val distanceBetweenTicks = spacing * stepNumber
        val top = baselineCenter + distanceBetweenTicks - ((labelSize + padding) / 2)
        val bottom = baselineCenter + distanceBetweenTicks + ((labelSize + padding) / 2)

        if (stepNumber != 0) {
            val r = RectF(
                (rulerSides + scaleWidth / 2).toFloat(),
                top,
                (rulerSides + scaleWidth).toFloat(),
                (top + tickStroke)
            )

            //Need to adjust for proportional scaling.
            val values = FloatArray(9)
            // Under a vertical canvas scale sy, each bar is shrunk to tickStroke / sy, so it keeps
            // the same on-screen thickness.
            canvas.matrix.getValues(values)
            val height = r.height() / values[Matrix.MSCALE_Y] //height of line scaled
            val delta = (r.height() - height) / 2f

            r.inset(0f, delta)
            canvas.drawRect(r, gridPaint)
        }

        var r = RectF(
            (rulerSides + scaleWidth / 2).toFloat(),
            bottom,
            (rulerSides + scaleWidth).toFloat(),
            (bottom + tickStroke)
        )
        val values = FloatArray(9)
        canvas.matrix.getValues(values)
        val height = r.height() / values[Matrix.MSCALE_Y] //height of line scaled
        val delta = (r.height() - height) / 2f
        r.inset(0f, delta)
        canvas.drawRect(r, gridPaint)

        // This reuses delta from the lower bar, which is valid because both rectangles are
        // tickStroke tall.
        r = RectF(
            rulerSides.toFloat(),
            baselineCenter + distanceBetweenTicks + spacing / 2,
            (rulerSides + scaleWidth).toFloat(),
            baselineCenter + distanceBetweenTicks + spacing / 2 + tickStroke
        )

        r.inset(0f, delta)
        canvas.drawRect(r, gridPaint)
    }
}
