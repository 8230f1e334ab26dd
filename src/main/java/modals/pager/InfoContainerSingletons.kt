/*
 * Holds the empty composable used as InfoContainer's default content.
 */
package modals.pager

import androidx.compose.runtime.Composable

object InfoContainerSingletons {

    val infoContainerContent: @Composable () -> Unit = {


    }
}
