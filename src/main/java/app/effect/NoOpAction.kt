/*
 * Does nothing when invoked; serves as an empty no-argument callback.
 */
package app.effect

object NoOpAction : () -> Unit {

    override fun invoke() {
        // no-op
    }
}
