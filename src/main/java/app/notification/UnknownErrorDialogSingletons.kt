package app.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.theme.AppColors

/**
 * Each getter returns the same top-level lambda instance on every access, so callers always pass
 * an unchanged reference rather than building a new lambda.
 */
object UnknownErrorDialogSingletons {

    /**
     * @return a lambda which shows the [Text] for the unknown error button
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit
        get() = unknownErrorButtonTextLambda

    /**
     * @return a lambda which shows the [Text] for the unknown error title
     */
    val titleLambda: @Composable () -> Unit
        get() = unknownErrorTitleLambda
}

/**
 * A lambda which shows the [Text] for the unknown error button
 */
private val unknownErrorButtonTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(
            id = ShareCatchStrings.buttonText
        ),
        color = AppColors.colorRed,
        style = MaterialTheme.typography.button
    )
}

/**
 * A lambda which shows the [Text] for the unknown error title
 */
private val unknownErrorTitleLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(
            id = ShareCatchStrings.title
        ),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.h6
    )
}
