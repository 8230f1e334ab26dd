/*
 * Draws a translucent slate overlay only while loading, with a close icon at the top left and a
 * red spinner centered in the space below it. The overlay's own click handler absorbs taps, while
 * the icon forwards its taps to onCloseClicked.
 */
package app.contests.sharecatch

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.theme.AppColors

@Composable
fun ShareCatchLoadingScreen(@DrawableRes icon: Int, isLoading : Boolean, onCloseClicked: () -> Unit) {
    // When not loading, nothing is emitted, so the overlay disappears on the first recomposition
    // after isLoading turns false.
    if (!isLoading) return;

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(AppColors.colorSlate.copy(alpha = 0.7f))
            .clickable(onClick = NoOpClickAction)
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "close",
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp)
                .clickable(onClick = onCloseClicked)
        )
        // fillMaxSize takes the height left below the icon, so the spinner is centered in that
        // area rather than on the whole overlay.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(
                    color = AppColors.colorRed,
                    modifier = Modifier.size(50.dp)
                )
            }
        }
    }
}

// Swallows clicks so they do not reach the content below the overlay
private data object NoOpClickAction : () -> Unit {
    /**
     * The same object instance is passed on every composition, so the clickable modifier receives
     * an equal handler each time.
     */
    override fun invoke() {
    }
}
