package app.scan.splitter

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.math2.SonarHeaderView

/**
 * The scan screen's header, headerHeight tall: the sonar header over the screen state's header
 * values, device and scan mode, with the secondary (play/pause) button as its action button. A tap
 * on the header hides it. The build's header has no start and end action buttons (the bait boat's
 * status bar), so those two callbacks have nothing to hang on, and no missing-map banner.
 */
@Composable
internal fun ScanScreenHeader(
    state: MapScreenState,
    showMissingMapToast: Boolean,
    onHideHeaderClicked: () -> Unit,
    actionFabClicked: () -> Unit,
    openQuickSettings: () -> Unit,
    onHeaderStartActionClicked: () -> Unit,
    onHeaderEndActionClicked: () -> Unit,
    headerHeight: Dp,
    isPortrait: Boolean,
) {
    SonarHeaderView(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight),
        state = state.sonarSettings,
        // The screen state holds no reconnection flag.
        isReconnecting = false,
        device = state.deviceState,
        scanMode = state.mode,
        actionFabState = state.secondaryStyle,
        isPortrait = isPortrait,
        showClock = true,
        onHeaderClicked = onHideHeaderClicked,
        actionFabClicked = actionFabClicked,
        onQuickSettingsFabClicked = openQuickSettings,
    )
}
