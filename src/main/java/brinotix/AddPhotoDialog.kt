package brinotix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Dialog for choosing an action to add a photo.
 * @param visible - when false, dismiss requests of the dialog are ignored
 * @param onDismiss is called when the dialog is dismissed or the third button is clicked.
 * @param onPositiveClick is called when the first button is clicked.
 * @param onNeutralClick is called when the second button is clicked.
 */
@Composable
fun AddPhotoDialog(
    visible: Boolean = true,
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
    onNeutralClick: () -> Unit
) {
    // Keyed on visible and onDismiss so the lambda is rebuilt when either changes. While visible
    // is false, back presses and outside taps do nothing.
    val dismissCallback = remember(visible, onDismiss) { { if (visible) onDismiss() else Unit } }
    // The dialog is composed whatever visible is; visible only gates dismiss requests.
    AlertDialog(
        onDismissRequest = dismissCallback,
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.End
            ) {
                TextButton(
                    onClick = onPositiveClick,
                    content = AddPhotoDialogComposables.firstButtonText
                )
                TextButton(
                    onClick = onNeutralClick,
                    content = AddPhotoDialogComposables.secondButtonText
                )
                // This calls onDismiss directly, skipping the visible check, so it dismisses even
                // when visible is false.
                TextButton(
                    onClick = onDismiss,
                    content = AddPhotoDialogComposables.thirdButtonText
                )
            }
        },
        title = AddPhotoDialogComposables.titleText
    )
}
