/*
 * Holds two lazy-list item lambdas as object fields, each calling spacerHorizontal with 4 dp, so
 * the same instances are passed on every recomposition.
 */
package app.marks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ui.theme.spacerHorizontal

object MarksListScreenSingletons {
    val firstSpacerItem: @Composable LazyItemScope.() -> Unit = {
        spacerHorizontal(4.dp)
    }

    val secondSpacerItem: @Composable LazyItemScope.() -> Unit = {
        spacerHorizontal(4.dp)
    }
}
