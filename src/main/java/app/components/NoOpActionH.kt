/*
 * Stateless singleton action whose invocation does nothing and returns Unit.
 */
package app.components

object NoOpActionH : () -> Unit {
    override fun invoke() = Unit
}
