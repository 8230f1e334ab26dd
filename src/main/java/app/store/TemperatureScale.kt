/*
 * Celsius conversions: toCelsius returns input unchanged; toFahrenheit computes temp*9/5+32, so
 * 100 becomes 212.
 */
package app.store

sealed class TemperatureScale {
    object Celsius : TemperatureScale() {
        fun toCelsius(temp: Double): Double = temp
        fun toFahrenheit(temp: Double): Double = (temp * 9 / 5) + 32
    }
}
