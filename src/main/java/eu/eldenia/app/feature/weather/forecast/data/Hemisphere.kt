/*
 * Tells northern from southern hemisphere locations.
 */
package eu.eldenia.app.feature.weather.forecast.data

enum class Hemisphere {
  NORTHERN,
  SOUTHERN,
}
