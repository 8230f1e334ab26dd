/*
 * A shared no-argument callback whose invocation has no effect.
 */
package app.marks.mapplace

object EmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
