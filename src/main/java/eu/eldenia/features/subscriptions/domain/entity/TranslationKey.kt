/*
 * Wraps a translation key string as a serializable inline value. Its companion provides fromValue
 * and three preset keys built through it.
 */
package eu.eldenia.features.subscriptions.domain.entity

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class TranslationKey(val value: String) {
    companion object {
        /**
         * These keys are created once, when the companion is first loaded.
         */
        val standardYearlyTitleKey = fromValue("STANDARD_YEARLY.TITLE_1")

        val standardYearlySubtitleKey = fromValue("STANDARD_YEARLY.SUBTITLE_1")

        val regularFooterKey = fromValue("REGULAR_FOOTER")

        fun fromValue(value: String) = TranslationKey(value)
    }
}
