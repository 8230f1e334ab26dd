/*
 * Parses the locale name from LocaleHelper with Locale and returns it reformatted as a well-formed
 * language tag.
 */
package app.navigation

import android.content.Context
import app.location2.LocaleHelper
import java.util.Locale

class AppLanguageProvider(
    val context: Context,
    val languagesRepository: LocaleHelper,
) {

    fun getLanguageTag(): String {
        val localeName: String = languagesRepository.getLocaleName(context)
        val locale = Locale.forLanguageTag(localeName)
        return locale.toLanguageTag()
    }
}
