/*
 * Holds shared composable lambdas for pager slots: one draws nothing, and the other draws the
 * close icon image.
 */
package modals.pager

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.notification.IconResources

object PagerSingletons {

    val emptyPagerContent: (@Composable () -> Unit) = {}


    val closeIconContent: (@Composable () -> Unit) = {

        Image(
            painter = painterResource(id = IconResources.closeIcon),
            contentDescription = "closeIcon",

        )

    }

}
