/*
 * Copies translated bait and technique records field for field into Bait2 and Technique2 groups,
 * builds custom entries from those groups, and reduces a SimpleFish to a domain Fish with just its
 * id and name.
 */
package app.marks.mapping

import app.zalsadex.SimpleFish
import app.zalsadex.TranslatedBait
import app.zalsadex.TranslatedTechnique
import app.marks3.Bait2
import app.marks3.Technique2
import eu.eldenia.features.marks.domain.entity.Fish
import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique

fun TranslatedBait.toBaitGroup() = Bait2(
    id = id,
    code = code,
    name = name,
    parentId = parentId,
    iconPath = iconPath,
    languageCode = languageCode,
)

fun TranslatedTechnique.toTechniqueGroup() = Technique2(
    id = id,
    code = code,
    name = name,
    parentId = parentId,
    iconPath = iconPath,
    languageCode = languageCode,
)

/**
 * The copy keeps the group's parentId, iconPath and languageCode, but takes id -1, this bait's
 * code, and customValue as its name.
 */
fun FishingBait.withBait(group: Bait2) = group.copy(
    id = -1,
    code = code,
    name = customValue,
)

/**
 * Same as withBait but for techniques: parent, icon and language come from the group, while id
 * becomes -1 and name becomes customValue.
 */
fun FishingTechnique.withTechnique(group: Technique2) = group.copy(
    id = -1,
    code = code,
    name = customValue,
)

fun SimpleFish.toFish() = Fish(id = id, name = name)
