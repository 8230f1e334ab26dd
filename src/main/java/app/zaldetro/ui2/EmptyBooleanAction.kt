/*
 * A shared no-op (Boolean) -> Unit callback; calling it does nothing.
 */
package app.zaldetro.ui2

internal object EmptyBooleanAction : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
