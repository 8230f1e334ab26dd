/*
 * Formats a byte count as a readable size: it picks a unit label from a string-array resource by
 * powers of 1024, divides the size by that power, and renders it through one reused DecimalFormat
 * whose pattern ends with the quoted label.
 */
package app.factory3

import android.content.Context
import eu.eldenia.fishdeeper.R
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

class DataSizeFormatter(context: Context) {
    private val unitLabels: Array<String> = context.resources.getStringArray(R.array.data_size_units)
    private val decimalFormat = DecimalFormat()

    private fun unitIndex(size: Long): Int {
        // Computes floor(log base 1024 of size). For 1536 this is floor(1.058) = 1, so 1536 / 1024
        // = 1.5 is shown with unitLabels[1]. For 0, log10 gives negative infinity, which toInt
        // turns into Int.MIN_VALUE and the lower clamp maps to 0.
        val index = floor(log10(size.toDouble()) / log10(1024.0)).toInt()
        return when {
            // Sizes past the last label stay on the last label, so the number simply grows.
            index >= unitLabels.size -> unitLabels.lastIndex
            index < 0 -> 0
            else -> index
        }
    }

    fun format(size: Long, pattern: String? = null): String {
        val finalSize = max(0L, size)
        val unitIndex = unitIndex(size = finalSize)
        val unit = unitLabels[unitIndex]

        // The label is quoted so that characters in it are not read as pattern symbols.
        val straightPattern = "${pattern ?: "##0.#"} '$unit'"
        decimalFormat.applyPattern(straightPattern)

        val formatterValue = finalSize / 1024.0.pow(unitIndex)

        return decimalFormat.format(formatterValue)
    }

    companion object {
        fun formatSize(context: Context, size: Long): String = DataSizeFormatter(context = context).format(size = size)
    }
}
