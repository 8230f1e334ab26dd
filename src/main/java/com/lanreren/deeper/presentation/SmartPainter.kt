/*
 * Fills one pixel column for a sonar signal. The column is cleared when the signal has no source,
 * and gets a solid accent-colored bottom when only the depth is known. Otherwise the raw bytes go
 * to a native routine that writes into result.
 */
package com.lanreren.deeper.presentation

import android.graphics.Color
import device.ColorMode
import device.DeeperModel

object SmartPainter {

    @JvmField
    val accentColor = Color.rgb(242, 101, 34)

    private external fun getPixelsData(colorMatrix : Long, rawDataSize: Int, rawData: ByteArray, result: IntArray, density: Float, gain: Float, palette: Byte)

    fun paintSignal(
        model : DeeperModel,
        data: SonarSignal,
        scheme: ColorMode,
        density: Float,
        result: IntArray
    ) {
        if (data.getSource(model) == null) {
            result.fill(0)
            return
        }
        val depth = data.depth
        if (depth.isNaN()) {
            // A NaN depth returns without touching result, so the caller's previous pixels remain.
            return
        }
        val raw = data.detailedData
        if (raw == null) {
            // Without detailed data only the bottom is drawn: a solid column from the depth row down
            val maxDepth = data.getSource(model)!!.scale
            // Scale is depth per row, so depth 3.7 with scale 0.037 gives row 100: rows 0–99 are
            // cleared and row 100 onward is accent-colored.
            val valueHeight = (depth / maxDepth).toInt()
            if (valueHeight >= result.size) {
                result.fill(0)
            } else {
                result.fill(0, 0, valueHeight)
                result.fill(accentColor, valueHeight, result.size)
            }
            return
        }
        getPixelsData(data.colorMatrix, raw.size, raw, result, density, data.gain, scheme.paletteId)
    }

}
