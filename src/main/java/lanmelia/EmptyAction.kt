/*
 * Singleton no-argument callback that does nothing each time it is invoked.
 */
package lanmelia

internal data object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
