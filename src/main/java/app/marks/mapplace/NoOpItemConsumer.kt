/*
 * A callback that accepts any ActionType and does nothing with it.
 */
package app.marks.mapplace

import app.quadadex.ActionType

object NoOpItemConsumer : (ActionType) -> Unit {
    fun consume(it: ActionType) {}

    override fun invoke(it: ActionType) = consume(it)
}
