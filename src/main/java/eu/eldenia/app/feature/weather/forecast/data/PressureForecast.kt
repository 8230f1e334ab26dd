/*
 * Groups pressure chart values with their axis labels and a ValueHolder, all empty by default.
 */
package eu.eldenia.app.feature.weather.forecast.data

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels.LabelData

data class PressureForecast(
  val values: List<Float> = emptyList(),
  val labels: List<LabelData> = emptyList(),
  val pressure: ValueHolder = ValueHolder()
)
