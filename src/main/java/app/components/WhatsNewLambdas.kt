/*
 * Holds six fixed composable slots as properties of one object. Four of them draw nothing, and two
 * draw the same close icon from IconResources.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.notification.IconResources

object WhatsNewLambdas {
    val lambda1: @Composable () -> Unit = { }

    val lambda2: @Composable () -> Unit = { }

    /**
     * Gives the same output as lambda6, and both use "closeIcon" as the content description.
     */
    val lambda3: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.closeIcon),
            contentDescription = "closeIcon",
        )
    }
    val lambda4: @Composable () -> Unit = { }
    val lambda5: @Composable () -> Unit = { }
    val lambda6: @Composable () -> Unit = {
        Image(
            painter = painterResource(IconResources.closeIcon),
            contentDescription = "closeIcon",
        )
    }
}
