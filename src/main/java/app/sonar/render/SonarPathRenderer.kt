/*
 * Draws one sonar ping as a filled light grey shape mirrored about a vertical centre line. draw
 * halves the samples with downsample and has buildPath trace the right edge downward and the left
 * edge back up into the shared path, then fills it under the caller's matrix. applyThreshold
 * zeroes weak samples, adding a cached per-index term from angleAt for non-Bluetooth data.
 */
package app.sonar.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import app.render.FloatList
import com.lanreren.deeper.presentation.SonarDataCharacteristic
import com.lanreren.deeper.presentation.SonarSignal
import device.DeeperModel
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class SonarPathRenderer(width: Int, height: Int) {
    var width: Int = width
        private set
    var height: Int = height
        private set
    private val path = Path()
    private val offsets = FloatList(1024)
    private val angles = FloatList(1024)
    private val paint: Paint = Paint().also {
        path.rewind()
        it.style = Paint.Style.FILL
        it.isAntiAlias = true
        it.color = Color.rgb(244, 244, 244)
    }

    fun buildPath(x: Float, y: Int, scaleY: Float, data: ByteArray, dataLength: Int, isBluetooth: Boolean, depthShift: Float) {
        var t: Float
        var index: Int
        var newData: Boolean
        // A 255 sample reaches half the width, e.g. width 400 gives 200 px.
        val maxX = width * 0.5f / 255f
        var offset: Float

        path.rewind()
        offsets.clear()
        val bottom = height + y

        val n = data.size
        path.moveTo(x, y.toFloat())
        offset = depthShift
        // depthShift 3.4 starts at sample 3 with offset 0.4; the check below keeps interpolate's
        // read of index + 1 in range.
        index = max(0, floor(offset).toInt())
        offset -= index
        if (index + 1 >= data.size) {
            return
        }
        t = y.toFloat()
        newData = false
        var data_scale: Float = 0f
        var startScale = 0f

        // A blended top point is drawn only when the fraction spans over one pixel; startScale
        // keeps its width for the closing edge.
        if (offset * scaleY > 1) {
            data_scale = maxX * interpolate(data, index, 10, dataLength, isBluetooth, offset)
            path.lineTo(x + data_scale, y.toFloat())
            t = (1 - offset) * scaleY + t
            newData = true
            startScale = -data_scale
            index = index + 1
        }

        while (t < bottom && index < n) {
            data_scale = maxX * applyThreshold(data[index], index, 10, dataLength, isBluetooth)
            path.lineTo(x + data_scale, t)
            offsets.add(-data_scale)
            t += scaleY
            index = index + 1
        }
        // The loop stopped past the bottom edge, so the last point is interpolated to land exactly
        // on bottom.
        if (index < n) {
            // Overshooting bottom by a quarter step blends samples index - 1 and index at 0.75.
            val offsetScale = (t - bottom) / scaleY
            data_scale = maxX * interpolate(data, index - 1, 10, dataLength, isBluetooth, 1 - offsetScale)
            path.lineTo(x + data_scale, bottom.toFloat())
            path.lineTo(x - data_scale, bottom.toFloat());
        }
        // walk back up along the mirrored side of the shape
        var data = offsets.getData()
        var i = offsets.getSize() - 1
        while (i >= 0) {
            // Stepping t back first puts each mirrored point on its twin's row.
            t -= scaleY;
            data_scale = data!![i]
            path.lineTo(x + data_scale, t)
            i = i - 1
        }
        if (newData) {
            path.lineTo(x + startScale, y.toFloat())
        }
        path.lineTo(x, y.toFloat())
    }

    // sums each pair of neighbouring samples into one
    fun downsample(data: ByteArray): ByteArray {
        // An odd last byte is dropped; sums keep their low 8 bits, so 60 and 70 give 130.
        var newData: ByteArray = ByteArray(data.size / 2);
        var outIndex = 0
        var n: Int
        for (i in 0 until data.size step 2) {
            n = outIndex + 1
            if (i + 1 < data.size) {
                newData[outIndex] = (data[i] + data[i + 1]).toByte()
            }
            outIndex = n
        }
        return newData
    }

    fun interpolate(data: ByteArray, index: Int, noiseThreshold: Int, dataLength: Int, stream: Boolean, offset: Float): Float {
        if (index < 0) {
            return 0f
        }
        val r1 = applyThreshold(data[index], index, noiseThreshold, dataLength, stream);
        val r2 = applyThreshold(data[index + 1], index + 1, noiseThreshold, dataLength, stream);
        // Samples 40 and 80 at offset 0.25 give 50.
        return r1 + (r2 - r1) * offset
    }

    fun draw(deeperModel: DeeperModel,
            canvas: Canvas, leftOffset: Int, topOffset: Int,
             signal: SonarSignal,
             minDepth: Float, maxDepth: Float,
             matrix: Matrix
    ) {

        // Height 600 over depths 2 to 12 gives 60 pixels per depth unit, used by buildPath as the
        // step between samples.
        val pixelsPerUnit = height / (maxDepth - minDepth)
        val centerX = (leftOffset + width * 0.5f)

        val depthShift = minDepth
        val data1 = signal.detailedData ?: return
        val isBluetooth = signal.getSource(deeperModel) == SonarDataCharacteristic.Bluetooth2013Characteristic;
        // Bluetooth uses the raw length before downsampling; other sources use depth over the
        // source scale, rounded, which bounds where angleAt applies.
        val dataLength = if (isBluetooth) data1.size else (signal.depth / signal.getSource(deeperModel).scale).roundToInt()
        buildPath(centerX, topOffset, pixelsPerUnit,
                downsample(data1), dataLength, isBluetooth,
                depthShift
        )
        // The identity reset keeps later drawing on this canvas untransformed.
        canvas.setMatrix(matrix)
        canvas.drawPath(
                path,
                paint
        )
        canvas.setMatrix(Matrix())

    }

    // extra threshold per sample index, computed lazily and cached
    fun angleAt(i: Int):Float {

        var index = angles.getSize();
        if (index <= i) {
            // Fills every missing index up to i; i 0 gives PI, i 100 about 4.65.
            while (true) {
                angles.add(((PI + (index.toDouble() * PI * 0.0048)).toFloat()));
                if (index == i)
                    break;
                index++;
            }
        }
        return angles.getData()[i];
    }

    /**
     * Takes effect on the next draw, which rebuilds the path.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun applyThreshold(signal: Byte, i: Int, noiseThreshold: Int, dataLength: Int, stream: Boolean):Int {
        var value = signal.toInt() and 255;
        var threshold = noiseThreshold.toFloat();
        var threshold2 = 0f;
        // draw passes isBluetooth as stream, so only other sources get the extra term.
        if (!stream && i < dataLength) {
            threshold2 = angleAt(i);
        }

       // At index 0 of non-stream data the cutoff is about 13.14: 13 becomes 0, 14 stays.
       if(value < threshold + threshold2) value = 0

        return value;
    }

    companion object
}
