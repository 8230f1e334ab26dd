/*
 * States of a device-limit check; only the at-limit state carries data, namely whether an active
 * feature exists.
 */
package app.clientid

sealed class DeviceLimitState {
    data class AtDeviceLimit(val hasActiveFeature: Boolean) : DeviceLimitState()
    object Idle : DeviceLimitState()
    object Loading : DeviceLimitState()
    object Failed : DeviceLimitState()
    object Done : DeviceLimitState()
}
