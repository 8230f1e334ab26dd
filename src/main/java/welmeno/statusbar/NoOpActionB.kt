/*
 * Invoking it has no effect and returns Unit; it has no parameters.
 */
package welmeno.statusbar

internal object NoOpActionB : () -> Unit {
    override fun invoke() {}
}
