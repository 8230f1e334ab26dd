/*
 * Immutable technique record holding a display name, parent reference, optional icon, language and
 * sort position.
 */
package app.zalsadex

data class TranslatedTechnique(
    val id: Int,
    val code: String,
    val name: String,
    val parentId: Int,
    val iconPath: String?,
    val languageCode: String,
    val orderNo: Int
)
