/*
 * Singleton no-argument callback whose invocation has no effect and returns Unit.
 */
package lanmelia

internal data object EmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
