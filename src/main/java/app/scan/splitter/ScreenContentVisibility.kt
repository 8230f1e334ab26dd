/*
 * Chooses the header shown inside an AnimatedVisibility block from the map screen's device state:
 * a WelmeNo device gets the status bar, any other device gets the sonar header. The same click
 * callbacks feed either branch, so their meaning depends on which header is active.
 */
package app.scan.splitter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.device5.DeviceState
import app.math2.sonarHeaderView
import welmeno.statusbar.WelmeNoStatusBar

private class ScreenContentVisibility(
    private val state: MapScreenState,
    private val expanded: Boolean,
    private val onClick1: () -> Unit,
    private val onClick2: () -> Unit,
    private val onClick3: () -> Unit,
    private val onClick4: () -> Unit,
    private val onClick5: () -> Unit,
    private val height: Float,
    private val isCompact: Boolean,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // The status bar receives all five callbacks plus panel state and style; height and
        // isCompact do not affect this branch.
        if (state.deviceState is DeviceState.WelmeNoState) {
            WelmeNoStatusBar(
                state.panelState,
                state.secondaryStyle,
                expanded = expanded,
                onClick1 = onClick1,
                onClick2 = onClick2,
                onClick3 = onClick3,
                onClick4 = onClick4,
                onClick5 = onClick5,
            )
        } else {
            // Only onClick1 to onClick3 reach this header, as scan, command and close; its height
            // comes from the Float in dp, e.g. 56f gives 56dp.
            sonarHeaderView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height.dp),
                sonarSettings = state.sonarSettings,
                isConnected = state.isOnline,
                state = state.deviceState,
                mode = state.mode,
                secondaryStyle = state.secondaryStyle,
                compact = isCompact,
                expanded = expanded,
                onClickScan = onClick1,
                onClickCommand = onClick2,
                onClickClose = onClick3,
            )
        }
    }
}
