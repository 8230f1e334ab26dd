/*
 * Null-tolerant checks over a ClientIdInfo's features; a null info or an empty feature list gives
 * false.
 */
package app.clientid

fun ClientIdInfo?.hasActiveFeature(): Boolean = this?.features?.any { it.isUnexpired } ?: false

fun ClientIdInfo?.hasUsableFeature(): Boolean = this?.features?.any { it.isUsable } ?: false

fun ClientIdInfo.isEmptyInfo(): Boolean = this == ClientIdInfo.EMPTY
