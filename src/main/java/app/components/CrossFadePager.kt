/*
 * Draws a full-screen crossfading background for a pager. Every page's background image is stacked
 * in one white Box, and only the image at currentPage animates toward full opacity. When
 * currentPage changes, the old image fades out while the new one fades in, so the caller only
 * supplies the page index.
 */
package app.components

import android.content.res.Configuration
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.fishing.model.HorizontalPagerState
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension

@Composable
fun CrossFadePager(state: List<HorizontalPagerState>, currentPage:Int) {
    // The white background shows through while two images are both partly transparent mid-fade. It
    // shows alone when currentPage matches no index.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        val context = LocalContext.current
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current

        val picQual = state.map { it.backgroundRes }

        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Converts screen dp to pixels for Coil's size; for example, 800dp at density 2.75 gives
        // 2200px.
        val imageHeight = with(density) { configuration.screenHeightDp.dp.roundToPx() }
        val imageWidth = with(density) { configuration.screenWidthDp.dp.roundToPx() }

        // Only the screen's longer side limits the decoded image size
        val width = if (isPortrait) Dimension.Undefined else Dimension(imageWidth)
        val height = if (isPortrait) Dimension(imageHeight) else Dimension.Undefined

        // Every page is composed and requested up front, not only the visible one, so each image
        // is loading before it becomes current. Coil's own crossfade is turned off, so the alpha
        // below is the only fade.
        picQual.forEachIndexed { index, background ->

            val imageRequest = ImageRequest.Builder(context)
                .data(background)
                .crossfade(false)
                .size(width, height)
                .build()

            // Each call's animation state follows its position in this loop. The target flips
            // between 0 and 1, and the 450 ms linear tween makes the fade-out and fade-in run
            // together.
            val alpha by animateFloatAsState(
                targetValue = if (index == currentPage) 1f else 0f,
                animationSpec = tween(durationMillis = 450, easing = LinearEasing, delayMillis = 0)
            )

            // Crop fills the whole screen whatever the aspect ratio, trimming the overflow. All
            // images draw in the same spot, with later indices on top.
            Image(
                painter = rememberAsyncImagePainter(imageRequest),
                contentDescription = "Background Image",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                alpha = alpha
            )
        }
    }
}
