/*
 * Reports a WindowSizeClass based on the modified element's own measured size, not the window's.
 * onSizeChanged stores the pixel size in remembered state, and a keyed effect converts that size
 * to dp and calls the callback.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.ui

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.toSize

/**
 * Call [onChanged] with the window size class computed from the view size whenever the view size changes.
 */
@Composable
fun Modifier.onViewSizeClassChanged(
    onChanged: (WindowSizeClass) -> Unit,
) = composed {
    val density = LocalDensity.current
    // Keeps the latest callback, so a new lambda is used without restarting the effect.
    val currentOnChanged by rememberUpdatedState(onChanged)
    val size = remember { mutableStateOf(Size.Zero) }
    // Restarts on each size change; the starting Size.Zero also produces one call before the first
    // measurement.
    LaunchedEffect(size.value) {
        val windowSizeClass = WindowSizeClass.calculateFromSize(with(density) { size.value.toDpSize() })
        currentOnChanged(windowSizeClass)
    }
    onSizeChanged { size.value = it.toSize() }
}
