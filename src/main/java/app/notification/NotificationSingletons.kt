/*
 * Holds empty title and body composable slots that draw nothing when invoked.
 */
package app.notification

import androidx.compose.runtime.Composable

object NotificationSingletons {
    val notificationTitleLambda: @Composable () -> Unit = {
    }

    val notificationBodyLambda: @Composable () -> Unit = {
    }
}
