/*
 * A second no-op (String) -> Unit callback; calling it has no effect.
 */
package app.zaldetro.ui2

internal object EmptyTextAction : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
