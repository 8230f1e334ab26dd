/*
 * An overlay action without payload, shared as one instance by every sender.
 */
package app.event2

data object MapSettingsClosed : OverlayAction
