/*
 * No-op () -> Unit, used where a callback must be supplied.
 */
package app.scan.splitter

private object EmptyCallbackI : () -> kotlin.Unit {
    override fun invoke() {}
}
