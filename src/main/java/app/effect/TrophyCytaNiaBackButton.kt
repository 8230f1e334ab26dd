/*
 * Draws an IconButton whose onClick is whatever readActionValue returns for the held State, with
 * backButtonContent as its content.
 */
package app.effect

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class TrophyCytaNiaBackButton(
    private val state: State<*>,
) {

    @Composable
    operator fun invoke() {
        IconButton(
            onClick = readActionValue(state),
            content = cytaNiaComposables.backButtonContent,
        )
    }
}
