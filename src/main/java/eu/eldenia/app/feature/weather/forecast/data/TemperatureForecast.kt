/*
 * Holds temperature chart data as three lists of icon ids, values and labels; each list defaults
 * to empty.
 */
package eu.eldenia.app.feature.weather.forecast.data

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels

data class TemperatureForecast(
    val iconIds: List<Int> = listOf(),
    val values: List<Float> = listOf(),
    val labels: List<LineChartLabels.LabelData> = listOf()
)
