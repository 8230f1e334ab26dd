package whatsnew2

import android.location.Location
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import app.bottomsheet.MapState
import app.event2.MapErrorAction
import app.event2.MapEvent
import app.mission2.MissionAction
import app.scan.splitter.MapScreenState
import app.scan.splitter.ScanScreenState
import eu.eldenia.core.measurement.intCentimetersToMillimeters
import eu.eldenia.core.measurement.intKilometersToMeters
import eu.eldenia.core.measurement.kilometersToMeters

class ScanMapViewModel {

    /**
     * Builds a scan rectangle centred on screen from points at set distances from the origin
     * point, then dispatches a mission with its four corner locations.
     */
    private suspend fun locationSearch(size: Size) {
        // Upper limit for the rectangle, e.g. a 1000 px width allows at most 900.
        val reducedSize: Size = size.times(0.9f)

        // Any failed screen-to-location conversion ends the search without dispatching anything.
        val centerGeoLocation: Location = screenPosToGeolocation(Offset.Zero.inPoint()).getOrNull() ?: return
        val screenCenter = size.center

        // Binary search along the top edge for the point whose distance from the origin is close to 70
        var deltaX = screenCenter.x
        var lower = Offset(deltaX, 0f)
        var location: Location
        while (deltaX > 1f) {
            location = screenPosToGeolocation(lower.inPoint()).getOrNull() ?: return
            val distance = centerGeoLocation.distanceTo(location).kilometersToMeters()
            if (distance - 70.intKilometersToMeters() < 10.intCentimetersToMillimeters()) {
                break
            }
            // Halving makes the loop finite: a centre x of 540 gives at most 10 passes.
            deltaX /= 2
            lower = lower.copy(x = when {
                // Too far moves towards the edge origin, otherwise outward.
                distance > 70.intKilometersToMeters() -> lower.x - deltaX
                else -> lower.x + deltaX
            })
        }

        // Same search along the left edge, aiming at a distance close to 50
        var deltaY = screenCenter.y
        var second = Offset(0f, deltaY)
        while (deltaY > 1f) {
            location = screenPosToGeolocation(second.inPoint()).getOrNull() ?: return
            val distance = centerGeoLocation.distanceTo(location).kilometersToMeters()
            if (distance - 50.intKilometersToMeters() < 10.intCentimetersToMillimeters()) {
                break
            }
            deltaY /= 2
            second = second.copy(y = when {
                distance > 50.intKilometersToMeters() -> second.y - deltaY
                else -> second.y + deltaY
            })
        }

        // Throws if 90% of the width or height is below 150.
        val right = lower.copy(x = lower.x.coerceIn(150f, reducedSize.width))
        val bottom = second.copy(y = second.y.coerceIn(150f, reducedSize.height))
        val bounds = Rect(Offset.Zero, Offset(right.x, bottom.y))
        // Centres the rectangle: width 1000 with bounds 600 spans 200 to 800.
        setScanBounds(bounds.translate(
            translateX = (size.width - bounds.width) / 2,
            translateY = (size.height - bounds.height) / 2
        ))
        val scanBounds = getScanBounds() ?: return

        val a = screenPosToGeolocation(scanBounds.topLeft.inPoint()).getOrNull() ?: return
        val b = screenPosToGeolocation(scanBounds.topRight.inPoint()).getOrNull() ?: return
        val c = screenPosToGeolocation(scanBounds.bottomLeft.inPoint()).getOrNull() ?: return
        val d = screenPosToGeolocation(scanBounds.bottomRight.inPoint()).getOrNull() ?: return

        // Dispatched in list order, so the mission action precedes the error action.
        listOf(
            MissionAction.InitiateAreaScanMission(
                a,
                b,
                c,
                d
            ),
            MapErrorAction(MapEvent.MapErrorEvent::class)
        ).forEach { action ->
            dispatch(action)
        }
    }

    private fun uiStateSync(scanScreenState: ScanScreenState) {
        val isNetworkAvailable = scanScreenState.getNetworkAvailability().isEnabled()
        val ncState = (uiState.value as MapScreenState).getNotificationCenter()
        // Reapplies the search text only when the network turns available.
        if (ncState.getActive() != isNetworkAvailable && isNetworkAvailable) {
            applySearchQuery(ncState.getSearchText())
        }
        ncState.updateActive(isNetworkAvailable)
        ncState.updateVisible(scanScreenState.getBottomSheetNavigationState() == MapState.NoState)
    }

}
