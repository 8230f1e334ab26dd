/*
 * Binds a fixed argument so that action(argument) runs as a no-argument callback.
 */
package app.scan.splitter

private class StringActionLambda(
    private val action: (String) -> Unit,
    private val argument: String
) : () -> Unit {
    override fun invoke() {
        action(argument)
    }
}
