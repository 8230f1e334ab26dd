package app.marks3

import eu.eldenia.features.marks.domain.entity.FishingBait
import eu.eldenia.features.marks.domain.entity.FishingTechnique

/**
 * Checks if the bait is the "other" bait option.
 *
 * @receiver The bait to check.
 * @return True if the bait code is "other", false otherwise.
 */
fun FishingBait.isOtherBait() = code == "other"

/**
 * Checks if the technique is the "other" technique option.
 *
 * @receiver The technique to check.
 * @return True if the technique code is "other", false otherwise.
 */
fun FishingTechnique.isOtherTechnique() = code == "other"
