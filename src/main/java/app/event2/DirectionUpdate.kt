/*
 * The direction travels as a plain Int, and this class enforces no unit or range on it.
 */
package app.event2

data class DirectionUpdate(val direction: Int)
