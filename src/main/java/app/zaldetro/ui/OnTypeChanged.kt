/*
 * Focus-change event that carries a single place type value.
 */
package app.zaldetro.ui

import app.marks.edit.PlaceType

data class OnTypeChanged(
    val value: PlaceType,
) : FocusChangeEvent
