/*
 * A connect result that holds a single flag, isTooShallowOrToDeep.
 */
package app.device5

data class TooShallowTooDeep(val isTooShallowOrToDeep: Boolean) : DeviceConnection.ConnectResult
