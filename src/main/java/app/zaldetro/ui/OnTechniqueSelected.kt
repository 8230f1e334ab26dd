/*
 * Action carrying the selected fishing technique, which may be null.
 */
package app.zaldetro.ui

import eu.eldenia.features.marks.domain.entity.FishingTechnique

data class OnTechniqueSelected(
    val technique: FishingTechnique?,
) : Action
