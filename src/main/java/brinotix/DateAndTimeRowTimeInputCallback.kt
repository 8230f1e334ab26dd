/*
 * Time field text handler that does nothing with any entered text.
 */
package brinotix

object DateAndTimeRowTimeInputCallback : (String) -> Unit {
    override fun invoke(text: String) {}
}
