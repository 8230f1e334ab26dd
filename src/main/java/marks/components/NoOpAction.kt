/*
 * Provides a shared callback that does nothing, used as a default click handler.
 */
package marks.components

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
