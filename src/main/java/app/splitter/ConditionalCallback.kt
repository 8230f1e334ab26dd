package app.splitter

/**
 * A conditional wrapper that invokes [callback] with the value `50` only if [condition] is
 * `true`.
 *
 * @property condition The boolean flag that determines whether [callback] should be invoked.
 * @property callback The function to execute if [condition] is met. It always receives `50`.
 */
class ConditionalCallback(
    private val condition: Boolean,
    private val callback: (Int) -> Unit,
) : () -> Unit {

    /**
     * Invokes [callback] with `50` if [condition] is `true`; otherwise does nothing.
     */
    override fun invoke() {
        // The condition is fixed at construction, so later changes to the value it came from do
        // not affect this instance.
        if (condition) {
            callback.invoke(50)
        }
    }
}
