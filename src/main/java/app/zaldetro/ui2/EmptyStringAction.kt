/*
 * A shared no-op (String) -> Unit callback; the string passed in is discarded.
 */
package app.zaldetro.ui2

internal object EmptyStringAction : (String) -> Unit {
    override fun invoke(p1: String) {}
}
