package app.marks3

data class Bait(
    val id: Int,
    val code: String,
    val name: String,
    val parentId: Int,
    val iconPath: String?,
    val languageCode: String
) {
    /**
     * Empty companion object lets extension functions be called as Bait.name().
     */
    companion object
}

/** The same bait under the name that the mappers and repositories use. */
typealias Bait2 = Bait
