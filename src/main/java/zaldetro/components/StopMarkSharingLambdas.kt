/*
 * Supplies the text slots for the stop-mark-sharing dialog: two red button labels plus a white
 * title and message. Each string is resolved through stringResource when composed.
 */
package zaldetro.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.fishing.res.StringIds
import ui.theme.AppColors

/** Lambda definitions for StopMarkSharingDialog content. */
object StopMarkSharingLambdas {

  /**
   * The RowScope receiver matches the content slot of Material buttons, so these lambdas can be
   * passed to them directly.
   */
  val firstTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(StringIds.stopMarkSharingFirstButton),
      color = AppColors.colorRed,
      style = MaterialTheme.typography.button
    )
  }

  val secondTextButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(StringIds.stopMarkSharingSecondButton),
      color = AppColors.colorRed,
      style = MaterialTheme.typography.button
    )
  }

  /**
   * The title and body use white text, while both button labels use AppColors.colorRed.
   */
  val stopMarkTitleLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(StringIds.stopMarkSharingTitle),
      color = Color.White,
      style = MaterialTheme.typography.h6
    )
  }

  val stopMarkBodyLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(StringIds.stopMarkSharingMessage),
      color = Color.White,
      style = MaterialTheme.typography.body2
    )
  }
}
