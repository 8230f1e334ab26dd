/*
 * Maps baits to search items and selected search items back to fishing baits. The list key is a
 * localized title string.
 */
package app.marks5

import app.marks3.Bait as BaitInfo
import eu.eldenia.features.marks.domain.entity.FishingBait
import app.fishing.res.StringIds
import app.location2.ResourceProvider
import zaldetro.search.SearchItem

class FishingBaitMapper(private val resourceProvider: ResourceProvider) : MarkRepository {
    override fun getKey(): String = resourceProvider.getString(StringIds.baitsTitle)

    /**
     * Unlike buildIconUrl, this keeps a null icon path as null instead of "".
     */
    override fun toModel(bait: BaitInfo) = SearchItem(
        id = bait.code,
        name = bait.name,
        iconPath = bait.iconPath?.let { "file:///android_asset/icons/$it" }
    )

    /**
     * The id "other" becomes a custom bait carrying the item's name; any other id becomes a bait
     * with only that code.
     */
    override fun toBait(item: SearchItem) =
        when (item.id) {
            "other" -> FishingBait.ofOther(item.name)
            else -> FishingBait(code = item.id)
        }
}
