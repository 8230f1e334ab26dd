/*
 * Builds the warning by formatting a string resource with the lastUpdated number and parsing the
 * result as HTML.
 */
package eu.eldenia.app.feature.weather

import android.content.Context
import android.text.Html
import android.text.Spanned
import eu.eldenia.fishdeeper.R

class WeatherTextProviderImpl(
    private val context: Context,
) : WeatherTextProvider {

    override fun getOutdatedDataWarning(lastUpdated: Int): Spanned {
        return context
            .getString(R.string.weather_message_outdated_data, lastUpdated)
            .let { Html.fromHtml(it) }
    }
}
