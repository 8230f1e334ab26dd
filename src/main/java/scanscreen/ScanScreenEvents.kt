package scanscreen

import android.location.Location

/** The phone's own position moved the map (the scan screen's middleware sends it). */
data class LocationUpdated(val location: Location, val followLocation: Boolean)

/** The user has signed in. */
object OnLoggedIn

/** The scan session that the screen records has changed. */
object OnScanSessionChanged

/** The connected sonar can scan in low power mode: the screen tells so. */
object ShowLowPowerModeToast
