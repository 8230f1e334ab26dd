/*
 * Actions for the catch edit form's text fields and its time picker; since the alias makes them
 * ZaldeTroActions, they go wherever those are handled.
 */
package markedit

import catchlogform.ZaldeTroAction

/** What the catch edit screen hands its view model. */
typealias MarkEditAction = ZaldeTroAction

/**
 * Numbers arrive as the field's text, so an empty or partial entry is passed on as typed.
 */
data class OnLengthChanged(val length: String) : MarkEditAction

data class OnWeightChanged(val weight: String) : MarkEditAction

data class OnWaterTemperatureChanged(val waterTemperature: String) : MarkEditAction

data class OnNoteChanged(val note: String) : MarkEditAction

data class OnCustomBaitChanged(val customBait: String) : MarkEditAction

data class OnCustomTechniqueChanged(val customTechnique: String) : MarkEditAction

data class OnTimeSelected(val hour: Int, val minute: Int) : MarkEditAction
