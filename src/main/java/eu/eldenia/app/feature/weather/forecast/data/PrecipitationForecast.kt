/*
 * Groups precipitation chart values, their axis labels, separate chance labels and a ValueHolder,
 * all empty by default.
 */
package eu.eldenia.app.feature.weather.forecast.data

import eu.eldenia.app.feature.weather.forecast.customview.LineChartLabels.LabelData

data class PrecipitationForecast(
  val chanceLabels: List<String> = emptyList(),
  val values: List<Float> = emptyList(),
  val labels: List<LabelData> = emptyList(),
  val precipitation: ValueHolder = ValueHolder()
)
