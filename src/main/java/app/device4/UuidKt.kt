/*
 * Helpers for DeviceUuid. isEmpty is true only for the all-bits-set sentinel.
 */
package app.device4

fun DeviceUuid.isEmpty(): Boolean = value.mostSignificantBits == -1L && value.leastSignificantBits == -1L

fun java.util.UUID.wrap(): DeviceUuid = DeviceUuid(this)
