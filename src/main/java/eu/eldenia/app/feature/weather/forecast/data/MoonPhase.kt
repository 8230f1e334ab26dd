/*
 * Turns moon phase text into one of eight phases, each keyed by a lowercase name.
 */
package eu.eldenia.app.feature.weather.forecast.data

enum class MoonPhase(
  val value: String,
) {
  NEW_MOON("new moon"),
  WAXING_CRESCENT("waxing crescent"),
  FIRST_QUARTER("first quarter"),
  WAXING_GIBBOUS("waxing gibbous"),
  FULL_MOON("full moon"),
  WANING_GIBBOUS("waning gibbous"),
  LAST_QUARTER("last quarter"),
  WANING_CRESCENT("waning crescent");

  /**
   * Lowercasing the input works because every value is lowercase: "Waxing Gibbous" gives
   * WAXING_GIBBOUS, while null or "half moon" gives NEW_MOON.
   */
  companion object {
    // Case-insensitive lookup; falls back to NEW_MOON when nothing matches
    fun from(findValue: String?) = MoonPhase.entries.find { it.value == findValue?.lowercase() } ?: NEW_MOON
  }
}
