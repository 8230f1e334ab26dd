package app.firmware

/**
 * The sonar's firmware install as the scan screen shows it (MapScreenState holds one). The other
 * version of the main screen (whatsnew2's ScanMapViewModel, out of the build) sets its step,
 * version, message and progress; no caller in the build reads or sets them yet.
 */
class DepthSensor
