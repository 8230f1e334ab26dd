package app.scan.splitter

/**
 * Holds both values so the stored function can later run with no arguments.
 */
private class StringActionLambda(
    private val f: (String) -> Unit,
    private val g: String
) : () -> Unit {
    override fun invoke() {
        f(g)
    }
}
