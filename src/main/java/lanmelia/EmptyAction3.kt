/*
 * Singleton no-argument callback that ignores invocation and simply returns Unit.
 */
package lanmelia

internal data object EmptyAction3 : () -> Unit {
    override fun invoke() = Unit
}
