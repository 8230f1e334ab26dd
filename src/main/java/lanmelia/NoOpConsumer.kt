/*
 * Singleton card-type callback that ignores its argument and does nothing.
 */
package lanmelia

private data object NoOpConsumer : (PremiumCardType) -> Unit {
    override fun invoke(cardType: PremiumCardType) = Unit
}
