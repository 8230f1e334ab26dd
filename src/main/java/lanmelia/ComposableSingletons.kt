/*
 * Holds two shared composable lambdas: one draws nothing, and one draws the close icon with
 * "closeIcon" as its content description.
 */
package lanmelia

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.notification.IconResources

object ComposableSingletons {

    val placeholderLambda: @Composable () -> Unit = @Composable {
    }

    val closeIconLambda: @Composable () -> Unit = @Composable {
        Image(painterResource(IconResources.closeIcon), "closeIcon")
    }

}
