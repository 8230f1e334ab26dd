/*
 * Identifies the message to remove by a Long id and nothing else.
 */
package app.event2

data class OnRemoveMessageById(val messageId: Long)
