package eu.eldenia.app.feature.lakecard.presentation.card

// Item key for the current cards
internal class CurrentlyCardsKeyLambda(
    private val currentlyCards: List<CardInfo>,
) : (Int) -> Any {
    /**
     * Titles serve as item keys, so they must be unique within currentlyCards.
     */
    override fun invoke(index: Int): Any = currentlyCards[index].title
}
