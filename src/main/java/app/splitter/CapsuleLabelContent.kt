package app.splitter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Composable content shown inside a capsule view.
 *
 * This class uses the `invoke` operator for a functional component-like call style. It accepts a
 * Compose [State] object and unwraps it internally using [getDeviceStatus] before passing the
 * value to [SonarGpsStatusView].
 *
 * @property state A [State] object holding the underlying device status.
 */
class CapsuleLabelContent(
    private val state: State<*>,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The state is typed State<*>, so the device status is taken out through getDeviceStatus
        // rather than read from its value directly.
        val deviceStatus = state.getDeviceStatus()
        SonarGpsStatusView(deviceStatus = deviceStatus)
    }
}
