/*
 * List entry for a package already stored on the device, keyed by packageId and typed LOCAL.
 */
package eu.eldenia.app.feature.offlinemaps.list.item

data class LocalPackage(
    val packageId: String,
    val title: String,
    val size: String,
) : ListItem {
    override val type: ListItemType
        get() = ListItemType.LOCAL
}
