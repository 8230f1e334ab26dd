/*
 * Holds one language's name for a fish, with optional description and slug.
 */
package eu.eldenia.app.mark.zaldetro.edit.fishes.db.entity

data class FishTranslations(
    val id: Int,
    val fishId: Int,
    val languageCode: String,
    val name: String,
    val description: String?,
    val slug: String?
)
