/*
 * Three stability states: not yet known, or a value marked stable or not stable.
 */
package app.sonar3

sealed interface Stability {
    object Unknown : Stability

    data class Stable(val value: Any?) : Stability

    data class NotStable(val value: Any?) : Stability
}
