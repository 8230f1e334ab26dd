/*
 * Supplies a shared text-change callback that discards its text.
 */
package ui.outlined

internal object EmptyStringCallback : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
