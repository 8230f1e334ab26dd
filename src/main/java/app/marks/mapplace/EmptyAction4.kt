/*
 * A shared no-argument callback that does nothing when called.
 */
package app.marks.mapplace

object EmptyAction4 : () -> Unit {
    override fun invoke() {
    }
}
