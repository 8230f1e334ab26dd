/*
 * Time field focus handler that does nothing with any focus change.
 */
package brinotix

object DateAndTimeRowTimeFocusCallback : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {}
}
