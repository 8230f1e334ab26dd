/*
 * Singleton no-argument callback; calling it does nothing and returns Unit.
 */
package lanmelia

internal data object EmptyAction4 : () -> Unit {
    override fun invoke() = Unit
}
