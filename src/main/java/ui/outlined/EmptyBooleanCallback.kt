/*
 * Supplies a shared focus-change callback that ignores its value.
 */
package ui.outlined

internal object EmptyBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(focused: Boolean) {}
}
