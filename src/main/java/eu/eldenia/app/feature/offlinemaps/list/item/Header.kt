package eu.eldenia.app.feature.offlinemaps.list.item

/**
 * Section heading row, optionally drawn with a separator.
 */
data class Header(
    val title: String,
    val isSeparatorVisible: Boolean,
) : ListItem {
    /**
     * Equals still compares both fields, and equal headers share a title, so they also hash alike.
     */
    override val type: ListItemType
        get() = ListItemType.HEADER

    // Only the title contributes to the hash.
    override fun hashCode(): Int = title.hashCode()
}
