package app.zaldetro.ui2

/** A picker field of the catch form: its label, the chosen item's name and the item's icon. */
data class IconTextState(
    val text: String = "",
    val label: String = "",
    val iconUrl: String = "",
)
