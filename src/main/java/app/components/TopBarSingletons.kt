/*
 * Holds one empty RowScope composable lambda as a single shared instance.
 */
package app.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object TopBarSingletons {
    val topBarLambda1: @Composable (RowScope.() -> Unit) = {}
}
