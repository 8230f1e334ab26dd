package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import ui.extensions.thenIf
import ui.theme.colorOverlayDark

/** How long a load runs before a progressIndicator with showOnlyOnHeavyLoad appears. */
const val HEAVY_LOAD_DELAY_MILLIS = 500L

/**
 * The circular ProgressIndicator in a box: centred in the space it fills when fullScreen, centered
 * or dimBackground is set, the last over a dark overlay. With showOnlyOnHeavyLoad it shows only
 * once the load has run for HEAVY_LOAD_DELAY_MILLIS, so short loads don't flash it. A null
 * progress spins; a value draws that share of the ring.
 */
@Composable
fun progressIndicator(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    fullScreen: Boolean = false,
    centered: Boolean = false,
    dimBackground: Boolean = false,
    showOnlyOnHeavyLoad: Boolean = false,
    progress: Float? = null,
) {
    if (!isVisible) return
    var shown by remember { mutableStateOf(!showOnlyOnHeavyLoad) }
    if (!shown) {
        LaunchedEffect(Unit) {
            delay(HEAVY_LOAD_DELAY_MILLIS)
            shown = true
        }
        return
    }
    Box(
        modifier = modifier
            .thenIf(fullScreen || centered || dimBackground) { fillMaxSize() }
            .thenIf(dimBackground) { background(colorOverlayDark) },
        contentAlignment = Alignment.Center,
    ) {
        ProgressIndicator(indeterminate = progress == null, progress = progress)
    }
}
