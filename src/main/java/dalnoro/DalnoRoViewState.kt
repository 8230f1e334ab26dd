package dalnoro

/**
 * What the reward screen draws: the points content (null until loaded), the loading spinner, the
 * queued dialogs (the first is shown) and the two regional icon-and-text rows.
 */
data class DalnoRoViewState(
    val uiState: RewardForScanUiState? = null,
    val isLoading: Boolean = false,
    val messages: List<DalnoRoState> = emptyList(),
    val firstIconRes: Int = 0,
    val secondIconRes: Int = 0,
    val firstText: String = "",
    val secondText: String = "",
)
