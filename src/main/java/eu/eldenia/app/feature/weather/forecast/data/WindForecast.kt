/*
 * Holds wind chart data: direction angles in degrees, values and labels as lists, plus one
 * ValueHolder reading.
 */
package eu.eldenia.app.feature.weather.forecast.data

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels

data class WindForecast(
    val directionDegrees: List<Int> = listOf(),
    val values: List<Float> = listOf(),
    val labels: List<LineChartLabels.LabelData> = listOf(),
    val wind: ValueHolder = ValueHolder()
)
