/*
 * Records which runtime permissions are granted and whether notification permission was requested;
 * all default false.
 */
package app.scan.splitter

data class SystemPermissionState(
    val locationPermissionGranted: Boolean = false,
    val cameraPermissionGranted: Boolean = false,
    val bluetoothPermissionGranted: Boolean = false,
    val notificationPermissionGranted: Boolean = false,
    val notificationPermissionRequested: Boolean = false,
)
