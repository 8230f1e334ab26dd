/*
 * Supplies the parts of an edit profile dialog: two red action labels, a white title and a white
 * message, each read from string resources.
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
 * There are two actions, edit and then dismiss. Both are RowScope lambdas, so they must be invoked
 * inside a Row.
 */
val editProfileDialogActions = listOf<@Composable RowScope.() -> Unit>(
    { Text(text = stringResource(id = StringIds.editProfileAction), color = AppColors.colorRed, style = MaterialTheme.typography.button) },
    { Text(text = stringResource(id = StringIds.dismissAction), color = AppColors.colorRed, style = MaterialTheme.typography.button) }
)

/**
 * The title uses h6 typography.
 */
val editProfileDialogTitle: @Composable () -> Unit = { Text(text = stringResource(id = StringIds.editProfileTitle), color = Color.White, style = MaterialTheme.typography.h6) }

/**
 * The message uses body2 typography.
 */
val editProfileDialogContent: @Composable () -> Unit = { Text(text = stringResource(id = StringIds.editProfileMessage), color = Color.White, style = MaterialTheme.typography.body2) }
