package eu.eldenia.app.feature.lakecard.presentation.card

// No-op callback for the premium section preview
internal object PreviewPremiumSectionLambda : () -> Unit {
    /**
     * Does nothing, so taps in the preview have no effect.
     */
    override fun invoke() = Unit
}
