/*
 * Stateless singleton action whose invocation does nothing and returns Unit.
 */
package app.components

object NoOpActionL : () -> Unit {
    override fun invoke() = Unit
}
