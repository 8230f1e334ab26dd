package app.network2

/**
 * Builds the title of a country or language row: its flag emoji and its name, the flag first in
 * the reading direction. With no flag, the name alone.
 */
class ContestStore(private val clearAgreements: ClearAgreements) {

    fun generate(emoji: String, baseTitle: String): String = when {
        emoji.isEmpty() -> baseTitle
        clearAgreements.isRightToLeft -> "$baseTitle $emoji"
        else -> "$emoji $baseTitle"
    }

    fun buildTitle(emoji: String, name: String): String = generate(emoji, name)
}
