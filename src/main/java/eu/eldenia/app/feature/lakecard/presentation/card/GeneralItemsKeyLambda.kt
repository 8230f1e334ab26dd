package eu.eldenia.app.feature.lakecard.presentation.card

// Item key for the general cards
internal class GeneralItemsKeyLambda(
    private val generalItems: List<CardInfo>,
) : (Int) -> Any {
    /**
     * Titles serve as item keys, so they must be unique within generalItems.
     */
    override fun invoke(index: Int): Any = generalItems[index].title
}
