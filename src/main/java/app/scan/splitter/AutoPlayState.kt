/*
 * Holds an on/off flag and a speed, defaulting to off and 1.
 */
package app.scan.splitter

data class AutoPlayState(val isOn: Boolean = false, val speed: Int = 1)
