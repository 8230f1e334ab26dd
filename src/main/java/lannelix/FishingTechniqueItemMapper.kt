/*
 * Converts between techniques and generic search items for the technique search list, and supplies
 * the list's empty-state text from string resources.
 */
package lannelix

import app.location2.ResourceProvider
import app.fishing.res.StringIds
import app.marks3.Technique
import zaldetro.search.SearchItem
import eu.eldenia.features.marks.domain.entity.FishingTechnique

internal class FishingTechniqueItemMapper(
    private val resourceProvider: ResourceProvider
) : ItemMapper {

    override fun getEmptyText(): String = resourceProvider.getString(StringIds.emptyTechniquesText)

    override fun toSearchItem(technique: Technique): SearchItem = SearchItem(
        id = technique.code,
        name = technique.name,
        iconUrl = technique.iconPath?.let { "file:///android_asset/icons/$it" }
    )

    override fun toFishingTechnique(item: SearchItem): FishingTechnique =
        if (item.id == "other") {
            FishingTechnique.fromCode(item.name)
        } else {
            FishingTechnique(code = item.id)
        }
}
