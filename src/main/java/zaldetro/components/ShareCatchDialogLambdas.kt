/*
 * Holds ready-made composable slots for the share-catch dialog: a full-width, left-aligned title,
 * a body message and a preview of the dialog itself. The strings are read through stringResource
 * when composed, so they follow the current locale.
 */
package zaldetro.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.notification.IconResources
import app.notification.ShareCatchStrings
import ui.theme.AppColors

object ShareCatchDialogLambdas {

  val shareTitleLambda: @Composable () -> Unit = {
    val titleText: String = stringResource(ShareCatchStrings.shareCatchTitle)
    Text(
      text = titleText,
      style = MaterialTheme.typography.h6,
      color = AppColors.colorBlack,
      modifier = Modifier.fillMaxWidth(),
      textAlign = TextAlign.Left
    )
  }

  val shareMessageLambda: @Composable () -> Unit = {
    val messageText: String = stringResource(ShareCatchStrings.shareCatchMessage)
    Text(
      text = messageText,
      style = MaterialTheme.typography.body2,
      color = AppColors.colorBlack
    )
  }

  /**
   * Renders the dialog with two empty callbacks and the waiting icon, so taps inside the preview
   * have no effect.
   */
  val sharePreviewLambda: @Composable () -> Unit = {
    ShareCatchDialog(
      { /* no-op */ },
      { /* no-op */ },
      painterResource(IconResources.iconWaiting)
    )
  }
}
