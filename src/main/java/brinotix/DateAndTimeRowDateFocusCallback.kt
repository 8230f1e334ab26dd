/*
 * Date field focus handler that does nothing with any focus change.
 */
package brinotix

object DateAndTimeRowDateFocusCallback : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {}
}
