/*
 * Sealed set of actions for the mark edit screen: four payload-free objects, date and time picker
 * requests carrying their pick-up data, and a delete-photo message naming the photo.
 */
package eu.eldenia.features.marks.presentation.edit

import app.base.IdentifiedObject
import app.zaldetro.ui.DatePickUpData
import app.zaldetro.ui.TimePickUpData

sealed class EditAction : IdentifiedObject() {

    object EmptyEditActionOne : EditAction()

    object EmptyEditActionTwo : EditAction()

    object EmptyEditActionThree : EditAction()

    data class DatePickerDialog(
        val datePickUpData: DatePickUpData,
    ) : EditAction()

    object EmptyEditActionFour : EditAction()

    data class DeletePhotoMessage(val photo: Album.Photo) : EditAction()

    data class TimePickerDialog(
        val timePickUpData: TimePickUpData,
    ) : EditAction()
}
