/*
 * Supplies the pieces of a contest rules dialog: three action labels, a title and a message, each
 * a Text that reads its wording from a string resource.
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

/**
 * Each action is an extension lambda on RowScope, so it can only be invoked inside a Row. All
 * three use the red theme colour and button typography, and their list order is their display
 * order.
 */
val contestRulesDialogActions = listOf<@Composable RowScope.() -> Unit>(
    { Text(text = stringResource(id = StringIds.contestRulesPrimaryAction), color = AppColors.colorRed, style = MaterialTheme.typography.button) },
    { Text(text = stringResource(id = StringIds.contestRulesSecondaryAction), color = AppColors.colorRed, style = MaterialTheme.typography.button) },
    { Text(text = stringResource(id = StringIds.dismissAction), color = AppColors.colorRed, style = MaterialTheme.typography.button) }
)

/**
 * The title is white with h6 typography.
 */
val contestRulesDialogTitle: @Composable () -> Unit = { Text(text = stringResource(id = StringIds.contestRulesTitle), color = Color.White, style = MaterialTheme.typography.h6) }

/**
 * The message body is white with body2 typography.
 */
val contestRulesDialogText: @Composable () -> Unit = { Text(text = stringResource(id = StringIds.contestRulesMessage), color = Color.White, style = MaterialTheme.typography.body2) }
