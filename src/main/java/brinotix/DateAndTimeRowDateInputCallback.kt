/*
 * Date field text handler that does nothing with any entered text.
 */
package brinotix

object DateAndTimeRowDateInputCallback : (String) -> Unit {
    override fun invoke(text: String) {}
}
