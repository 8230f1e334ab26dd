/*
 * A single shared (Float) -> Unit that discards every value it receives.
 */
package whatsnew2

object NoOpFloatConsumer : (Float) -> Unit {
    override operator fun invoke(value: Float) {
    }
}
