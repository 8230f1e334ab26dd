/*
 * An empty no-argument callback; invoking it has no effect at all.
 */
package app.effect

object NoOpUnitAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
