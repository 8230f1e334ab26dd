/*
 * Supplies styled warning text for outdated weather data, built from an integer lastUpdated.
 */
package eu.eldenia.app.feature.weather

import android.text.Spanned

interface WeatherTextProvider {

    fun getOutdatedDataWarning(lastUpdated: Int): Spanned
}
