/*
 * Action carrying the selected fishing bait, which may be null.
 */
package app.zaldetro.ui

import eu.eldenia.features.marks.domain.entity.FishingBait

data class OnBaitSelected(
    val bait: FishingBait?,
) : Action
