/*
 * Stateless singleton action whose invocation does nothing and returns Unit.
 */
package app.components

object NoOpActionP : () -> Unit {
    override fun invoke() = Unit
}
