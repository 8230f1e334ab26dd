/*
 * Names the mark to delete by its string id, and two actions with equal ids compare equal.
 */
package app.event2

data class DeleteMarkAction(val markId: String)
