package app.marks3

/**
 * Checks if the bait is the "other" bait option.
 *
 * @receiver The bait to check.
 * @return True if the bait code is "other", false otherwise.
 */
fun Bait.isOtherBait() = code == "other"

/**
 * Checks if the technique is the "other" technique option.
 *
 * @receiver The technique to check.
 * @return True if the technique code is "other", false otherwise.
 */
fun Technique2.isOtherTechnique() = code == "other"
