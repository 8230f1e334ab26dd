package app.subscriptions

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.ResourceIds

/**
 * The parts of the dialog shown when the user may not buy the chosen offer, held once so every
 * composition passes the same lambdas. The texts are those of a purchase that is not allowed.
 */
internal object PaymentErrorDialog {

    val titleView: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.notAllowedFailureTitle),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6
        )
    }

    val textView: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.notAllowedFailureDescription),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2
        )
    }

    val buttonTextView: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.failureButton),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button
        )
    }
}
