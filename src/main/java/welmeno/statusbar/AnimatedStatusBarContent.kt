/*
 * Composable content for an AnimatedVisibilityScope that shows GeolocationStatus with the warning
 * state taken from the sheet state.
 */
package welmeno.statusbar

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private class AnimatedStatusBarContent(private val state: WelmeNoSheetState) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        GeolocationStatus(geoLocationStatus = this@AnimatedStatusBarContent.state.getWarningState())
    }
}
