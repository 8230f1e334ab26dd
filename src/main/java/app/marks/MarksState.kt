package app.marks

data class MarksState(
    val isLoading: Boolean = true,
    val isPlaces: Boolean = false,
    val isList: Boolean = false,
    val marks: List<MarkItem> = emptyList(),
    val isFilterActive: Boolean = false,
    val isFilterAvailable: Boolean = false,
)
