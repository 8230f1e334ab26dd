/*
 * Supplies a store URL and legal page URLs through the ResourceTexts and ActiveContestsAction
 * interfaces. The title is a store URL built from the locale name that languagesRepository
 * reports. The terms and privacy URLs instead come from a fixed table keyed by the JVM default
 * locale. Any locale that finds no entry gets the en-all pages.
 */
package app.session2

import android.content.Context
import app.location2.LocaleHelper as LanguagesRepository
import app.location2.ResourceProvider
import app.store.StoreUrls
import dalnoro.ActiveContestsAction
import maintenance.ResourceTexts
import java.util.Locale

internal class LegalUrlProvider(
   private val context: Context,
   private val languagesRepository: LanguagesRepository,
   private val resourceProvider: ResourceProvider
) : ResourceTexts, ActiveContestsAction {

   /**
    * Computed again on every call, so a language change shows up without rebuilding this object.
    */
   override fun getTitle(): String = StoreUrls.storeUrlFor(deviceLanguageTag)

   /**
    * Example: a default locale of fr_CA misses "fr_CA", matches "fr" and returns the fr-fr terms
    * page. A default of es_ES matches nothing, orEmpty turns the null into "", and ifEmpty
    * supplies the en-all page.
    */
   override fun getSubtitle(): String {
      return findUrlsForLocale()?.termsAndConditionsUrl.orEmpty().ifEmpty { "https://legal-site.example/en-all/pages/terms-and-conditions" }
   }

   override fun getMessage(): String {
      return findUrlsForLocale()?.privacyPolicyUrl.orEmpty().ifEmpty { "https://legal-site.example/en-all/pages/privacy-policy" }
   }

   /** The rewards screen's terms link: the same terms and conditions page. */
   override fun getUrl(): String = getSubtitle()

   /**
    * Round-tripping through Locale normalises the tag's form, so "en-us" is passed on as "en-US".
    */
   private val deviceLanguageTag: String
      get() {
         val languageTag = languagesRepository.getLocaleName(context)
         return Locale.forLanguageTag(languageTag).toLanguageTag()
      }

   private fun findUrlsForLocale(): TCPPUrlsContainer? {
      val current = Locale.getDefault()
      // The country is uppercased to match the table's keys. A locale with no country builds a key
      // such as "de_", which misses, so the lookup falls back to the bare language.
      return urlsByLocale[
         "${current.language}_${current.country.uppercase(Locale.getDefault())}"
      ] ?: urlsByLocale[current.language]
   }

   // region Nested Classes

   internal data class TCPPUrlsContainer(
      val termsAndConditionsUrl: String,
      val privacyPolicyUrl: String,
   )

   // endregion

   private companion object {

      /**
       * English entries exist only per country. So en_AU, with no "en_AU" or "en" key, gets the
       * en-all defaults.
       */
      private val urlsByLocale = mutableMapOf(
         "en_US" to TCPPUrlsContainer(
            "https://legal-site.example/en-us/pages/terms-and-conditions",
            "https://legal-site.example/en-us/pages/privacy-policy",
         ),
         "en_GB" to TCPPUrlsContainer(
            "https://legal-site.example/pages/terms-and-conditions",
            "https://legal-site.example/pages/privacy-policy",
         ),
         "en_CA" to TCPPUrlsContainer(
            "https://legal-site.example/en-ca/pages/terms-and-conditions",
            "https://legal-site.example/en-ca/pages/privacy-policy",
         ),
         "fr" to TCPPUrlsContainer(
            "https://legal-site.example/fr-fr/pages/terms-and-conditions",
            "https://legal-site.example/fr-fr/pages/privacy-policy",
         ),
         "de" to TCPPUrlsContainer(
            "https://legal-site.example/de-de/pages/terms-and-conditions",
            "https://legal-site.example/de-de/pages/privacy-policy",
         ),
         "lt" to TCPPUrlsContainer(
            "https://legal-site.example/lt-lt/pages/terms-and-conditions",
            "https://legal-site.example/lt-lt/pages/privacy-policy",
         ),
         "pl" to TCPPUrlsContainer(
            "https://legal-site.example/pl-pl/pages/terms-and-conditions",
            "https://legal-site.example/pl-pl/pages/privacy-policy",
         ),
         "cs" to TCPPUrlsContainer(
            "https://legal-site.example/cs-cz/pages/terms-and-conditions",
            "https://legal-site.example/cs-cz/pages/privacy-policy",
         ),
         "nl" to TCPPUrlsContainer(
            "https://legal-site.example/nl-nl/pages/terms-and-conditions",
            "https://legal-site.example/nl-nl/pages/privacy-policy",
         )
      )
   }
}
