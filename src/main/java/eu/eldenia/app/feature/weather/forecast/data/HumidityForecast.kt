/*
 * Groups humidity chart values, their axis labels and a ValueHolder, all empty by default.
 */
package eu.eldenia.app.feature.weather.forecast.data

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels.LabelData

data class HumidityForecast(
  val values: List<Float> = emptyList(),
  val labels: List<LabelData> = emptyList(),
  val humidity: ValueHolder = ValueHolder()
)
