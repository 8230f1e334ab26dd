package app.marks3

data class Technique(
    val id: Int,
    val code: String,
    val name: String,
    val parentId: Int,
    val iconPath: String?,
    val languageCode: String
) {
    /**
     * The empty companion lets other files declare companion extension functions.
     */
    companion object
}

/** The same technique under the name that the mappers and filters use. */
typealias Technique2 = Technique
