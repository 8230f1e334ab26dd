/*
 * A parameterless function object whose invoke body is empty and returns Unit.
 */
package welmeno.statusbar

internal object NoOpActionD : () -> Unit {
    override fun invoke() {}
}
