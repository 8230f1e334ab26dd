/*
 * The single string field, source, is the event's whole payload.
 */
package app.event2

data class MessageAction(val source: String)
