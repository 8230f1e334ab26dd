/*
 * Event value holding one mark's string id; two instances are equal when their ids match.
 */
package app.event2

data class OnMarkNotificationDismissed(val markId: String)
