package eu.eldenia.app.feature.lakecard.presentation.card

// Item key for the premium info cards
internal class PremiumInfoKeyLambda(
    private val state: LakeCardState.WaterInfo,
) : (Int) -> Any {
    /**
     * Titles serve as item keys, so they must be unique within noPremiumCards.
     */
    override fun invoke(index: Int): Any = state.noPremiumCards[index].title
}
