/*
 * Turns a card-type action into a Boolean callback that ignores the Boolean.
 */
package lanmelia

private class BooleanInvokeAction(
    private val action: (PremiumCardType) -> Unit,
    private val cardType: PremiumCardType,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) = action(cardType)

}
