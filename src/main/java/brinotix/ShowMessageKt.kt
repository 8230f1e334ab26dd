package brinotix

import androidx.compose.runtime.Composable
import app.base.IdentifiedObject
import eu.eldenia.features.marks.presentation.edit.EditAction
import marks.components.CameraAccessDeniedDialog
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
    onDeletePhotoConfirmed: (String, Long) -> Unit,
    onEditAppSettingsClicked: (Long) -> Unit,
) {
    // With no queued message nothing is drawn, and first() below cannot throw.
    if (messages.isEmpty()) return

    // Only the first queued message is shown at a time
    val uiMessage = messages.first()

    // Used as a statement, so a message matching none of these branches shows no dialog.
    // Parameterless actions are matched by equality and carrying actions with is.
    when (uiMessage) {
        // Every dialog reports the message id on dismissal so the caller can remove that entry and
        // let the next queued message show.
        EditAction.EmptyEditActionFour -> {
            deleteCatchDialog(
                onDismissDeleteDialog = { onMessageDismissed(uiMessage.id) },
                onDeleteConfirmed = { onDeleteConfirmed(uiMessage.id) }
            )
        }
        EditAction.EmptyEditActionOne -> {
            AddPhotoDialog(
                onDismissRequest = { onMessageDismissed(uiMessage.id) },
                onCameraOptionSelected = { onOpenCameraClicked(uiMessage.id) },
                onGalleryOptionSelected = { onOpenGalleryClicked(uiMessage.id) },
            )
        }
        is EditAction.DatePickerAction -> {
            // Date and time selections are forwarded without the message id, so dismissing that
            // message is left to onDismissRequest.
            datePickerDialog(
                datePickUpData = uiMessage.datePickUpData,
                onDismissRequest = { onMessageDismissed(uiMessage.id) },
                onDateSelected = onDateSelected
            )
        }
        is EditAction.TimePickerAction -> {
            TimePickerDialogContent(
                pickTimeData = uiMessage.timePickUpData,
                onDismissRequest = { onMessageDismissed(uiMessage.id) },
                onTimeSelected = onTimeSelected
            )
        }
        EditAction.EmptyEditActionThree -> {
            CancelEditDialog(
                onDismissRequest = { onMessageDismissed(uiMessage.id) },
                onCancelEditConfirmed = { onCancelEditConfirmed(uiMessage.id) }
            )
        }
        is EditAction.DeletePhotoAction -> {
            // The photo is passed alongside the id so the caller knows which photo to delete.
            DeletePhotoDialog(
                onDismissRequest = { onMessageDismissed(uiMessage.id) },
                onDeleteConfirmed = { onDeletePhotoConfirmed(uiMessage.photo, uiMessage.id) }
            )
        }
        EditAction.EmptyEditActionTwo -> {
            CameraAccessDeniedDialog(
                onDismissRequest = { onMessageDismissed(uiMessage.id) },
                onNavigateToAppSettings = { onEditAppSettingsClicked(uiMessage.id) }
            )
        }
    }
}
