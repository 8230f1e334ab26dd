package eu.eldenia.app.feature.offlinemaps.list.item

/**
 * The kind of a row in the packages list; its ordinal is the adapter's view type.
 */
enum class ListItemType {
    HEADER,
    AVAILABLE,
    LOCAL,
    DOWNLOADABLE,
    DOWNLOADING,
}
