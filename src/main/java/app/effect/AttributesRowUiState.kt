/*
 * Wraps the attributes shown in one row, empty by default.
 */
package app.effect

data class AttributesRowUiState(
    val list: List<Attribute> = emptyList(),
) {
    val isNotEmpty: Boolean get() = list.isNotEmpty()
}
