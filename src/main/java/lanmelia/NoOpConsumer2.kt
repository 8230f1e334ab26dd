/*
 * Singleton card-type callback; any card type passed in is discarded unused.
 */
package lanmelia

private data object NoOpConsumer2 : (PremiumCardType) -> Unit {
    override fun invoke(cardType: PremiumCardType) = Unit
}
