/*
 * A shared no-argument callback; calling it does nothing at all.
 */
package app.marks.mapplace

object EmptyAction : () -> Unit {
    override operator fun invoke(){
    }
}
