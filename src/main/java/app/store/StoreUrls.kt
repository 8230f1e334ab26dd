/*
 * Picks a store link for a language code, falling back to a generic link for any code without a
 * case of its own.
 */
package app.store

object StoreUrls {

    // Store link for the given language code, with a generic fallback.
    fun storeUrlFor(languageCode: String): String {
        // Matching is exact and case-sensitive. Most cases are bare language codes, and only four
        // English tags include a region. So "en", "en-IE", "de-AT" and "DE" all fall through to
        // the else branch, while "en-GB" has a case of its own. The key is not always the same as
        // the locale segment inside its link, as the "sv" and "no" cases show, so a new entry must
        // take both from the target store path rather than from each other. Every link, the
        // fallback included, carries the same fixed set of query parameters, and only the country
        // and language parts differ.
        return when (languageCode) {
            "bg" -> "https://shop.example/bg/bg_bg/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Bulgaria][:bg][:app][:all][:all][:store][:2020_01]&utm_content=[:link_app]&utm_term=[:all]"
            "cs" -> "https://shop.example/cz/cs_cz/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Czech Republic][:cs][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "de" -> "https://shop.example/de/de_de/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Germany][:de][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "es" -> "https://shop.example/es/es_es/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Spain][:es][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "et" -> "https://shop.example/ee/et_ee/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Estonia][:ee][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "fi" -> "https://shop.example/fi/fi_fi/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Finland][:fi][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "fr" -> "https://shop.example/fr/fr_fr/store?utm_source=app&utm_medium=refferal&utm_campaign=[:France][:fr][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "hr" -> "https://shop.example/hr/hr_hr/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Croatia][:hr][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "hu" -> "https://shop.example/hu/hu_hu/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Hungary][:hu][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "it" -> "https://shop.example/it/it_it/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Italy][:it][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "ja" -> "https://shop.example/jp/ja_jp/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Japan][:ja][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "ko" -> "https://shop.example/kr/ko_kr/store?utm_source=app&utm_medium=refferal&utm_campaign=[:South Korea][:ko][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "lt" -> "https://shop.example/lt/lt_lt/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Lithuania][:lt][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "lv" -> "https://shop.example/lv/lv_lv/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Latvia][:lv][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "nl" -> "https://shop.example/nl/nl_nl/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Netherlands][:nl][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "no" -> "https://shop.example/no/nb_no/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Norway][:no][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "pl" -> "https://shop.example/pl/pl_pl/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Poland][:pl][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "ro" -> "https://shop.example/ro/ro_ro/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Romania][:ro][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "sv" -> "https://shop.example/se/se_se/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Sweden][:se][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "tr" -> "https://shop.example/tr/tr_tr/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Turkey][:tr][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "en-AU" -> "https://shop.example/au/en_au/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Australia][:en][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "en-CA" -> "https://shop.example/ca/en_ca/store?utm_source=app&utm_medium=refferal&utm_campaign=[:Canada][:en][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "en-GB" -> "https://shop.example/uk/en_gb/store?utm_source=app&utm_medium=refferal&utm_campaign=[:United Kingdom][:en][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            "en-US" -> "https://shop.example/us/en_us/store?utm_source=app&utm_medium=refferal&utm_campaign=[:United States][:en][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
            else -> "https://shop.example/store?utm_source=app&utm_medium=refferal&utm_campaign=[:EN countries][:en][:app][:all][:all][:store][:2021_01]&utm_content=[:link_app]&utm_term=[:all]"
        }
    }
}
