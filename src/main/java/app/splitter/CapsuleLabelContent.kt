package app.splitter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.device5.GpsStatus

/**
 * Composable content shown inside a capsule view.
 *
 * This class uses the `invoke` operator for a functional component-like call style. It accepts a
 * Compose [State] object and unwraps its value before passing the
 * value to [SonarGpsStatusView].
 *
 * @property state A [State] object holding the underlying device status.
 */
class CapsuleLabelContent(
    private val state: State<*>,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The state is typed State<*>, so its value is cast to the GPS status it holds.
        val deviceStatus = state.value as GpsStatus
        SonarGpsStatusView(gpsStatus = deviceStatus)
    }
}
