/*
 * Shows a confirmation dialog for sharing a catch, with an optional image as its icon, a title and
 * message taken from ShareCatchDialogLambdas, and two red, right-aligned text actions. The dialog
 * keeps no state of its own, so the caller decides when it appears and must hide it from its
 * callbacks.
 */
package zaldetro.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.notification.ShareCatchStrings
import ui.theme.AppColors

/**
 * Confirming calls only onConfirmation, so the dialog stays on screen until the caller removes it.
 * The dismiss text, a tap outside and a back press all go through onDismissRequest. A null painter
 * leaves the icon slot empty.
 */
@Composable
fun ShareCatchDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    painter: Painter?,
) {
    // Each action is plain Text made clickable rather than a button. It fills the slot width, so
    // TextAlign.Right pushes the label to the right edge. The 4 dp vertical padding comes before
    // clickable in the chain, so it sits outside the clickable area.
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            Text(
                text = stringResource(ShareCatchStrings.confirm),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 4.dp)
                        .clickable(onClick = onConfirmation),
                color = AppColors.colorRed,
                textAlign = TextAlign.Right,
                style = MaterialTheme.typography.button,
            )
        },
        dismissButton = {
            Text(
                text = stringResource(ShareCatchStrings.dismiss),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 4.dp)
                        .clickable(onClick = { onDismissRequest() }),
                color = AppColors.colorRed,
                textAlign = TextAlign.Right,
                style = MaterialTheme.typography.button,
            )
        },
        icon = { painter?.let { painter -> Image(painter, contentDescription = "ShareCatchDialogImage") } },
        title = ShareCatchDialogLambdas.shareTitleLambda,
        text = ShareCatchDialogLambdas.shareMessageLambda,
        containerColor = AppColors.colorWhite,
    )
}
