/*
 * Keeps composable lambdas as single shared instances, so callers reuse the same objects instead
 * of building new ones on each use.
 */
package app.subscriptions.depthmaps

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import icons.BackIcons

internal object AboutDepthMapsSingletons {
    val emptyContent: @Composable () -> Unit = {}

    val secondEmptyContent: @Composable () -> Unit = {}

    /**
     * Draws the back icon with a fixed content description.
     */
    val backIconContent: @Composable () -> Unit = {
        Image(painter = painterResource(id = BackIcons.icon), contentDescription = "backIcon")
    }

    /**
     * The preview passes a no-op back action, so no navigation happens.
     */
    val screenPreviewContent: @Composable () -> Unit = {
        AboutDepthMapsScreen(onNavigateBack = {})
    }

    val secondScreenPreviewContent: @Composable () -> Unit = {
        AboutDepthMapsScreen(onNavigateBack = {})
    }
}
