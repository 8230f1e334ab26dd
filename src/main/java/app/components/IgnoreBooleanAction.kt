/*
 * Shared no-op Boolean callback, used as a default handler that discards toggles.
 */
package app.components

internal val IgnoreBooleanAction: (Boolean) -> Unit = {}
