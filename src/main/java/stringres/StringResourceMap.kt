/*
 * Maps text keys to string resource ids. keyToResId holds the known keys, and resIdFor looks a key
 * up there, falling back by substring when the key is absent.
 */
package stringres

import app.resources.ResourceIds

/**
 * Lookup is by exact key, and several keys share one id. For example, every OFFER_n.SUBTITLE_1 and
 * both STANDARD_*.SUBTITLE_1 keys map to subtitle1, and the OFFER_3 through OFFER_6 titles share
 * offer3To6Title.
 */
val keyToResId: Map<String, Int> = mapOf(
    "HEADER_NONE" to ResourceIds.headerNone,
    "STANDARD_YEARLY.TITLE_1" to ResourceIds.standardTitle,
    "STANDARD_YEARLY.SUBTITLE_1" to ResourceIds.subtitle1,
    "STANDARD_YEARLY.SUBTITLE_2" to ResourceIds.subtitle2,
    "STANDARD_YEARLY.SUBTITLE_3" to ResourceIds.subtitle3,
    "STANDARD_MONTHLY.TITLE_1" to ResourceIds.standardTitle,
    "STANDARD_MONTHLY.SUBTITLE_1" to ResourceIds.subtitle1,
    "STANDARD_MONTHLY.SUBTITLE_2" to ResourceIds.subtitle2,
    "STANDARD_MONTHLY.SUBTITLE_3" to ResourceIds.subtitle3,
    "OFFER_1.HEADER_1" to ResourceIds.headerNone,
    "OFFER_1.TITLE_1" to ResourceIds.offer1And2Title,
    "OFFER_1.SUBTITLE_1" to ResourceIds.subtitle1,
    "OFFER_1.SUBTITLE_2" to ResourceIds.subtitle2,
    "OFFER_1.SUBTITLE_3" to ResourceIds.subtitle3,
    "OFFER_2.HEADER_1" to ResourceIds.headerNone,
    "OFFER_2.TITLE_1" to ResourceIds.offer1And2Title,
    "OFFER_2.SUBTITLE_1" to ResourceIds.subtitle1,
    "OFFER_2.SUBTITLE_2" to ResourceIds.subtitle2,
    "OFFER_2.SUBTITLE_3" to ResourceIds.subtitle3,
    "OFFER_3.HEADER_1" to ResourceIds.headerNone,
    "OFFER_3.TITLE_1" to ResourceIds.offer3To6Title,
    "OFFER_3.SUBTITLE_1" to ResourceIds.subtitle1,
    "OFFER_3.SUBTITLE_2" to ResourceIds.subtitle2,
    "OFFER_3.SUBTITLE_3" to ResourceIds.subtitle3,
    "OFFER_4.HEADER_1" to ResourceIds.headerNone,
    "OFFER_4.TITLE_1" to ResourceIds.offer3To6Title,
    "OFFER_4.SUBTITLE_1" to ResourceIds.subtitle1,
    "OFFER_4.SUBTITLE_2" to ResourceIds.subtitle2,
    "OFFER_4.SUBTITLE_3" to ResourceIds.subtitle3,
    "OFFER_5.HEADER_1" to ResourceIds.headerNone,
    "OFFER_5.TITLE_1" to ResourceIds.offer3To6Title,
    "OFFER_5.SUBTITLE_1" to ResourceIds.subtitle1,
    "OFFER_5.SUBTITLE_2" to ResourceIds.subtitle2,
    "OFFER_5.SUBTITLE_3" to ResourceIds.subtitle3,
    "OFFER_6.HEADER_1" to ResourceIds.headerNone,
    "OFFER_6.TITLE_1" to ResourceIds.offer3To6Title,
    "OFFER_6.SUBTITLE_1" to ResourceIds.subtitle1,
    "OFFER_6.SUBTITLE_2" to ResourceIds.subtitle2,
    "OFFER_6.SUBTITLE_3" to ResourceIds.subtitle3,
    "REGULAR_FOOTER" to ResourceIds.regularFooter,
    "OFFER_FOOTER" to ResourceIds.offerFooter
)

/**
 * Resolves a text key (e.g. "STANDARD_MONTHLY.TITLE_1") to a string resource id.
 * Keys missing from the map fall back by the kind of key they contain, else to [ResourceIds.fallbackText].
 */
fun resIdFor(stringResId: String): Int {
    // The fallback is computed before the lookup, even when the key is present. The checks are
    // case-sensitive substring tests taken in order, so the first match wins.
    val defaultResId = when {
        stringResId.contains("HEADER") -> ResourceIds.headerNone
        // This check must stay before the TITLE check, because every SUBTITLE key also contains
        // TITLE. For example, an unmapped "OFFER_7.SUBTITLE_2" resolves here to headerNone, while
        // "OFFER_7.TITLE_1" reaches the next branch and gets subtitle1.
        stringResId.contains("SUBTITLE") -> ResourceIds.headerNone
        stringResId.contains("TITLE") -> ResourceIds.subtitle1
        stringResId.contains("FOOTER") -> ResourceIds.offerFooter
        else -> ResourceIds.fallbackText
    }
    // A mapped key always wins over the fallback. For example, "STANDARD_YEARLY.TITLE_1" returns
    // standardTitle, not subtitle1.
    return keyToResId[stringResId] ?: defaultResId
}
