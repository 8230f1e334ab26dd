/*
 * Holds fixed composable lambdas: an empty one, a content lambda that renders
 * PlaceCoordinatesScreenImpl from a remembered default PlaceCoordinatesState, and a Scaffold that
 * uses that lambda as its content.
 */
package app.filter.viewmodel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object PlaceCoordinatesScreenSingletons {

    val lambda1: @Composable () -> Unit = {}

    // Screen content backed by a default, empty state
    val lambda2: @Composable (PaddingValues) -> Unit = {
        val state = remember { mutableStateOf(PlaceCoordinatesState()) }
        PlaceCoordinatesScreenImpl(state = state.value)
    }

    /**
     * The Scaffold passes its inner padding to lambda2, which ignores it.
     */
    val lambda3: @Composable () -> Unit = {
        Scaffold(
            scaffoldState = rememberScaffoldState(),
            content = lambda2
        )
    }
}
