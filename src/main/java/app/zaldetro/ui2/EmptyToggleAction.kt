/*
 * A second no-op (Boolean) -> Unit callback; the flag passed in is ignored.
 */
package app.zaldetro.ui2

internal object EmptyToggleAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
