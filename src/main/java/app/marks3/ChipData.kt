/*
 * Models the entries of a chip row: each case has a string id, a title and a selection flag, and
 * one case also carries an Int icon value.
 */
package app.marks3

sealed class ChipData(
    open val id: String,
    open val title: String,
    open val isSelected: Boolean,
) {
    data class ChipTextData(
        override val id: String,
        override val title: String,
        override val isSelected: Boolean,
    ) : ChipData(id = id, title = title, isSelected = isSelected)

    /**
     * Adds only the Int icon to the fields it shares with the text case.
     */
    data class ChipIconData(
        override val id: String,
        override val title: String,
        override val isSelected: Boolean,
        val icon: Int,
    ) : ChipData(id = id, title = title, isSelected = isSelected)
}
