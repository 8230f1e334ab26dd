/*
 * Wraps an optional action; invoking it does nothing when the action is null.
 */
package app.components

class NullableActionInvokerA(private val action: (() -> Unit)?) : (() -> Unit) {
    override fun invoke() {
        action?.invoke()
    }
}
