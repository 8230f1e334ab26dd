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
