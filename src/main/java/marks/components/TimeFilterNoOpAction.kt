/*
 * Shared do-nothing default for TimeFilterContent's button click callback.
 */
package marks.components

internal val TimeFilterNoOpAction: () -> Unit = {}
