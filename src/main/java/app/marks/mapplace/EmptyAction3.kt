/*
 * A shared no-argument callback; invoking it performs no work.
 */
package app.marks.mapplace

object EmptyAction3 : () -> Unit {
    override  operator fun invoke(){
    }
}
