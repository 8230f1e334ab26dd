/*
 * Draws a LineChart of float values, one entry per value at x equal to its index, with tapping,
 * dragging and scaling turned off. The plain overload builds one line data set. The other also
 * builds a second set whose entries sit DEFAULT_DRAWABLE_OFFSET above each value and carry the
 * matching drawable. Both sets pass through paddedEntries, and each call replaces the chart data
 * and redraws.
 */
package eu.eldenia.app.feature.weather.forecast.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry

import c3.h_2
import d3.k_2
import d3.l_2
import e3.e

import eu.eldenia.fishdeeper.R


class SimpleWeatherLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LineChart(context, attrs, defStyleAttr) {

    init {
        // Runs the override below: the base init() first, then this class's settings.
        this.init()
    }

    class InvisibleValueFormatter : e() {
        override fun getFormattedValue(value: Float): String = ""
    }

    /**
     * Each value becomes an entry at x = index, in order. An empty list
     * throws in paddedEntries.
     */
    fun setFloatData(data: List<Float>) {
        val valueSet = data.toList().mapIndexed { index, value ->
            Entry(index.toFloat(), value)
        }

        this.data = k_2(getValueDataSet(valueSet))
        // With five values, the argument is 5 - 0.65 = 4.35.
        xAxis.D(data.size - X_AXIS_PADDING)
        invalidate()
    }

    fun setFloatData(data: List<Float>, drawables: List<Drawable?>) {
        val lineValues = mutableListOf<Entry>()
        val lineIcons = mutableListOf<Entry>()
        data.toList().forEachIndexed { index, value ->
            lineValues.add(Entry(index.toFloat(), value))
            // Icon entries sit 0.28 above their value, so 1.0 becomes 1.28. getOrNull leaves the
            // drawable null when drawables is shorter than data, and extra drawables are ignored.
            lineIcons.add(
                Entry(
                    index.toFloat(),
                    value + DEFAULT_DRAWABLE_OFFSET,
                    drawables.getOrNull(index)
                )
            )
        }

        xAxis.D(data.size - X_AXIS_PADDING)
        setLineDataWithIcons(lineValues, lineIcons)
    }

    private fun hideChartElements() {
        isHighlightPerTapEnabled = false
        isHighlightPerDragEnabled = false
        isDragEnabled = false
        setScaleEnabled(false)
        setPinchZoom(false)

        legend.g(false)
        description.g(false)
        this.setDrawGridBackground(false)

        xAxis.F(false)
        xAxis.g(false)

        axisLeft.adjustYAxis()
        axisRight.adjustYAxis()

        setMinOffset(0f)
    }

    private fun h_2.adjustYAxis() {
        g(false)
        G(false)
        F(false)
        C()
        Y(false)

        E(-0.03f)
        D(1.03f)
    }

    /**
     * Returns a copy with one point prepended and one appended, reusing the first and last
     * entries' e() values. The first point's n() is lowered by ENTRY_X_PADDING and the last
     * point's is raised by it. The input list is not changed.
     */
    private fun paddedEntries(entries: List<Entry>): List<Entry> {
        val paddedEntries = entries.toMutableList()

        val firstX = entries.first().n() - ENTRY_X_PADDING
        val firstY = entries.first().e()

        val lastX = entries.last().n() + ENTRY_X_PADDING
        val lastY = entries.last().e()

        paddedEntries.add(0, Entry(firstX, firstY))
        paddedEntries.add(Entry(lastX, lastY))

        return paddedEntries
    }

    private fun setLineDataWithIcons(lineEntries: List<Entry>, iconEntries: List<Entry>) {
        val lineData = k_2()

        // Each set is padded on its own, so the icon set also gets the two extra points, built
        // with Entry(x, y) and so carrying no drawable.
        lineData.a(getValueDataSet(lineEntries))
        lineData.a(getIconDataSet(iconEntries))

        data = lineData
        invalidate()
    }

    private fun getValueDataSet(entries: List<Entry>): l_2 {
        val paddedEntries = paddedEntries(entries)
        val valueDataSet = l_2(paddedEntries, "")

        valueDataSet.apply {
            n0(false)
            m0(false)

            l0(LINE_WIDTH)
            o0(LINE_STYLE)

            b0(ContextCompat.getColor(context, LINE_COLOR))
            d0(false)
            c0(false)
        }

        return valueDataSet
    }

    private fun getIconDataSet(iconEntries: List<Entry>): l_2 {
        val paddedEntries = paddedEntries(iconEntries)
        val iconDataSet = l_2(paddedEntries, "")

        iconDataSet.apply {
            n0(false)
            m0(false)
            // The same calls that give the value set LINE_COLOR and LINE_WIDTH give this set
            // BACKGROUND_COLOR and 0.2.
            b0(ContextCompat.getColor(context, BACKGROUND_COLOR))
            e0(ContextCompat.getColor(context, BACKGROUND_COLOR))
            l0(0.2f)
            g(InvisibleValueFormatter())
        }

        return iconDataSet
    }

    /**
     * setScaleEnabled(false) repeats what hideChartElements already sets. The empty no-data text
     * keeps the chart free of text before data is set.
     */
    public override fun init() {
        super.init()
        hideChartElements()
        setScaleEnabled(false)
        setNoDataText("")
    }

    companion object {
        private const val LINE_WIDTH = 2.5f
        private val LINE_STYLE = l_2.a_2.HORIZONTAL_BEZIER
        private val LINE_COLOR = R.color.deeper_primary_light
        private val BACKGROUND_COLOR = R.color.deeper_primary_background
        private const val X_AXIS_PADDING = 0.65f
        private const val ENTRY_X_PADDING = 0.3f
        private const val DEFAULT_DRAWABLE_OFFSET = 0.28f
    }
}
