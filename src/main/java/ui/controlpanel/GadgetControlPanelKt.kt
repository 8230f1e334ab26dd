/*
 * Renders a full-screen control panel that slides down from the top while the given state is
 * active and slides back up when it is not, and picks one of two content layouts by the state's
 * runtime type. On every recomposition, the caller's callbacks are copied into a remembered
 * PanelStateHolder and split between its missionState and its deviceState. Each content layout
 * receives only one of these. Every callback defaults to a stateless do-nothing object from this
 * package, so a caller passes only the handlers it needs.
 */
package ui.controlpanel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size

import welmeno.ControlPanelContent
import scancontrol.ScanControlPanel

/**
 * Every parameter except state and modifier is optional, and each default is a singleton that does
 * nothing; sizeConsumer's default ignores the Size it receives.
 */
@Composable
fun GadgetControlPanel(
    state: ControlPanelBase,
    modifier: Modifier = Modifier,
    firstAction: () -> Unit = NoOpFirstAction,
    secondAction: () -> Unit = NoOpSecondAction,
    thirdAction: () -> Unit = NoOpThirdAction,
    fourthAction: () -> Unit = NoOpFourthAction,
    fifthAction: () -> Unit = NoOpFifthAction,
    sixthAction: () -> Unit = NoOpSixthAction,
    seventhAction: () -> Unit = NoOpSeventhAction,
    eighthAction: () -> Unit = NoOpEighthAction,
    sizeConsumer: (Size) -> Unit = SizeConsumer,
    scanAction: () -> Unit = NoOpScanAction,
    modeAAction: () -> Unit = NoOpModeAAction,
    modeBAction: () -> Unit = NoOpModeBAction,
    modeCAction: () -> Unit = NoOpModeCAction,
    closeAction: () -> Unit = NoOpCloseAction,
    footerAction: () -> Unit = NoOpFooterAction,
    menuAction: () -> Unit = NoOpMenuAction,
    settingsAction: () -> Unit = NoOpSettingsAction,
    helpAction: () -> Unit = NoOpHelpAction,
    mileageAction: () -> Unit = NoOpMileageAction,
    toggleAction: () -> Unit = NoOpToggleAction,
    sessionAction: () -> Unit = NoOpSessionAction
) {
    // The holder is created once for this composition position and kept across recompositions. The
    // setters below run on every recomposition, so it always holds the most recently passed
    // lambdas.
    val h = remember { PanelStateHolder() }
    h.missionState.setFirstAction(firstAction)
    h.missionState.setSecondAction(secondAction)
    h.missionState.setThirdAction(thirdAction)
    h.missionState.setFourthAction(fourthAction)
    h.missionState.setFifthAction(fifthAction)
    h.missionState.setSixthAction(sixthAction)
    h.missionState.setSeventhAction(seventhAction)
    h.missionState.setEighthAction(eighthAction)
    // Keyed on state, so the lambda that calls state.deactivate() is rebuilt only when a different
    // state instance is passed, not on every recomposition.
    h.missionState.setTenthAction(remember(state) { { state.deactivate() } })
    h.deviceState.setSizeConsumer(sizeConsumer)
    h.deviceState.setScanAction(scanAction)
    h.deviceState.setModeAAction(modeAAction)
    h.deviceState.setModeCAction(modeCAction)
    h.deviceState.setModeBAction(modeBAction)
    h.deviceState.setCloseAction(closeAction)
    h.deviceState.setFooterAction(footerAction)
    h.deviceState.setMenuAction(menuAction)
    h.deviceState.setSettingsAction(settingsAction)
    h.deviceState.setHelpAction(helpAction)
    h.deviceState.setMileageAction(mileageAction)
    h.deviceState.setToggleAction(toggleAction)
    h.deviceState.setSessionAction(sessionAction)
    // When isActive becomes false, AnimatedVisibility runs the exit slide before it removes the
    // content; when it becomes true, it runs the enter slide.
    val visible = state.isActive
    // Slides in from and out to the top edge
    val enter = slideInVertically(
        animationSpec = tween(durationMillis = 300),
        initialOffsetY = OffsetNegateSlideIn
    )
    // Mirrors the enter transition: it lasts 300 ms and ends one full content height above the top
    // edge.
    val exit = slideOutVertically(
        animationSpec = tween(durationMillis = 300),
        targetOffsetY = OffsetNegateSlideOut
    )
    AnimatedVisibility(
        visible = visible,
        enter = enter,
        exit = exit
    ) {
        // The clickable modifier is disabled and its handler is a no-op, so its onClick never
        // fires; the box is filled with the theme's background color.
        BoxWithConstraints(
            modifier
                .background(MaterialTheme.colors.background)
                .clickable(
                    enabled = false,
                    onClick = NoOpClickAction
                )
                .fillMaxSize()
        ) {
            // Any other ControlPanelBase subtype shows only the empty, filled background. The size
            // provider reads the box's maximum constraints when called, so 1080 by 1920 px gives
            // Size(1080f, 1920f), and it is re-remembered when the constraints scope changes. Only
            // the ScanControlPanel branch receives missionState, which carries the deactivate
            // action.
            when (state) {
                is ControlPanelState -> ControlPanelContent(
                    modifier = Modifier.fillMaxSize(),
                    sizeProvider = remember(this) {
                        { Size(constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat()) }
                    },
                    state = state,
                    deviceState = h.deviceState
                )

                is ScanControlPanelState -> ScanControlPanel(
                    state = state,
                    missionState = h.missionState
                )

                else -> {}
            }
        }
    }
}
