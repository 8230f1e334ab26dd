/*
 * Shows at most one dialog for a queue of edit-screen messages, picking the dialog by the type of
 * the first message in the list. Each dialog's dismiss and button actions call the caller's
 * callbacks, most with the message id so the caller can act on that entry. The date and time
 * pickers pass their picked values instead of an id. The caller owns the list, so the next message
 * appears only after the caller removes the shown one.
 */
package brinotix

import androidx.compose.runtime.Composable
import app.base.IdentifiedObject
import eu.eldenia.features.marks.presentation.edit.EditAction
import marks.components.CameraAccessDeniedDialog
import eu.eldenia.features.marks.presentation.edit.Album
import marks.components.TimePickerDialogContent

@Composable
internal fun showMessage(
    messages: List<IdentifiedObject>,
    onMessageDismissed: (Long) -> Unit,
    onDeleteConfirmed: (Long) -> Unit,
    onOpenCameraClicked: (Long) -> Unit,
    onOpenGalleryClicked: (Long) -> Unit,
    onDateSelected: (Int, Int, Int) -> Unit,
    onTimeSelected: (Int, Int) -> Unit,
    onCancelEditConfirmed: (Long) -> Unit,
    onDeletePhotoConfirmed: (Album.Photo, Long) -> Unit,
    onEditAppSettingsClicked: (Long) -> Unit,
) {
    // An empty list draws nothing, and returning here also keeps first() from throwing
    // NoSuchElementException.
    if (messages.isEmpty()) return

    // Only the first queued message is shown at a time
    val uiMessage = messages.first()

    // Object actions are matched by equality and data-carrying ones by type checks; a message that
    // matches no branch draws no dialog.
    when (uiMessage) {
        EditAction.EmptyEditActionFour -> {
            DeleteCatchDialog(
                onDismiss = { onMessageDismissed(uiMessage.id) },
                onPositiveClick = { onDeleteConfirmed(uiMessage.id) }
            )
        }
        EditAction.EmptyEditActionOne -> {
            // The positive button goes to the camera and the neutral button to the gallery, both
            // reported with the message id.
            AddPhotoDialog(
                onDismiss = { onMessageDismissed(uiMessage.id) },
                onPositiveClick = { onOpenCameraClicked(uiMessage.id) },
                onNeutralClick = { onOpenGalleryClicked(uiMessage.id) },
            )
        }
        is EditAction.DatePickerDialog -> {
            // Unlike most branches, the selection callback gets only the picked values, not the
            // message id.
            DatePickerDialog(
                data = uiMessage.datePickUpData,
                onDismiss = { onMessageDismissed(uiMessage.id) },
                callback = onDateSelected
            )
        }
        is EditAction.TimePickerDialog -> {
            TimePickerDialogContent(
                data = uiMessage.timePickUpData,
                onDismiss = { onMessageDismissed(uiMessage.id) },
                callback = onTimeSelected
            )
        }
        EditAction.EmptyEditActionThree -> {
            CancelEditDialog(
                onDismiss = { onMessageDismissed(uiMessage.id) },
                onPositiveClick = { onCancelEditConfirmed(uiMessage.id) }
            )
        }
        is EditAction.DeletePhotoMessage -> {
            // The photo held in the message is passed along with the id, so the caller knows which
            // photo to delete.
            DeletePhotoDialog(
                onDismiss = { onMessageDismissed(uiMessage.id) },
                onPositiveClick = { onDeletePhotoConfirmed(uiMessage.photo, uiMessage.id) }
            )
        }
        EditAction.EmptyEditActionTwo -> {
            CameraAccessDeniedDialog(
                onDismiss = { onMessageDismissed(uiMessage.id) },
                onPositiveClick = { onEditAppSettingsClicked(uiMessage.id) }
            )
        }
    }
}
