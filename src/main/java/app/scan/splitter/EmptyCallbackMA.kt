/*
 * Empty () -> Unit callback; invoking it has no effect at all.
 */
package app.scan.splitter

private object EmptyCallbackMA : () -> kotlin.Unit {
    override fun invoke() {}
}
