/*
 * List entry for a package that can be downloaded, keyed by packageId and typed DOWNLOADABLE.
 */
package eu.eldenia.app.feature.offlinemaps.list.item

data class DownloadablePackage(
    val packageId: String,
    val title: String,
    val size: String,
) : ListItem {
    override val type: ListItemType
        get() = ListItemType.DOWNLOADABLE
}
