/*
 * Draws a vertical depth ruler on a canvas as a SonarScale subclass. onSizeChanged derives the
 * layout from the view height. drawScale then draws the numbered labels, then the tick marks,
 * through base class loops that call back into valueAt, labelOffset, tickPosition and drawTick.
 * onSizeChanged must run before drawing, because spacing and labelSize start at zero.
 */
package ui.sonar

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import eu.eldenia.fishdeeper.R

class SonarDepthScale(res: Resources) : SonarScale(
    res,
    Paint.Align.RIGHT,
    Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
) {
    private var scaleMarginTop: Int = res.getDimensionPixelOffset(R.dimen.sonar_scale_margin_top)

    /**
     * With height 1000, top margin 40 and bottom margin 20, this gives scaleTop 940, centerY 540,
     * scaleBottom 440, labelSize 35 and spacing about 73.3, so six spacings fill the space below
     * centerY.
     */
    override fun onSizeChanged(width: Int, height: Int) {
        rulerX = width
        scaleTop = height - scaleMarginTop - scaleMarginBottom
        centerY = (height / 2) + scaleMarginTop
        scaleBottom = height - centerY - scaleMarginBottom
        this.height = height

        labelSize = (this.height * 0.035f).toInt()
        depthLabelPaint.textSize = labelSize.toFloat()
        tickPaint.textSize = labelSize.toFloat()

        spacing = scaleBottom.toFloat() / 6
    }

    override fun drawScale(canvas: Canvas) {
        val rulerSides = (rulerX - rulerOffset)

        // DEFAULT_STEP is passed as the base class's baselineCenter, which only moves the label of
        // step 0 down by that many pixels.
        drawSteppedTicks(canvas, rulerSides, DEFAULT_STEP)
        drawTicks(canvas, rulerSides, centerY)
    }

    /**
     * Each step adds one sixth of scaleValue, so 30 at step 2 gives 10.
     */
    override fun valueAt(scaleValue: Float, stepNumber: Int): Float {
        return scaleValue / 6 * stepNumber
    }

    override fun labelOffset(rulerSides: Int): Float {
        return (digitWidth * 1.4f + rulerSides)
    }

    /**
     * Label y for a step: with spacing 73.3, labelSize 35 and centerY 540, step 1 gives 73.3 + 14
     * + 540 = 627.3.
     */
    override fun tickPosition(stepNumber: Int): Float {
        return spacing * stepNumber + labelSize / 2.5f + centerY
    }

    /**
     * Draws up to three bars per step: a half-width bar above and one below the label band, which
     * is labelSize plus padding high around the step's y, and a full-width line halfway to the
     * next step. Step 0 gets no top bar.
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
            // Dividing by the vertical canvas scale and insetting by half the excess keeps each
            // bar at tickStroke screen pixels: a 4 px bar at scale 2 is inset by 1 on each side to
            // 2 px, which is drawn as 4.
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

        // The full-width line reuses the delta computed for the bar above, which has the same
        // tickStroke height.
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
