/*
 * Holds the bounds, current selections and display flags of the mark filter screen, and decides
 * whether the places tab or the catches tab differs from its default state.
 */
package app.marks3

/**
 * The min and max values are the range bounds, while the selected values are the user's choice
 * inside them; hasActiveFilters ignores the option-enabled flags, stepCount, filterDistance and
 * the display-as-list flags.
 */
data class MarkFilterDefinedSettings(
    val catchTypes: List<ChipData>,
    val techniques: List<ChipData>,
    val baits: List<ChipData>,
    val placeTypes: List<ChipData>,
    val minLength: Float,
    val maxLength: Float,
    val lengthNotSpecified: Boolean,
    val selectedMinLength: Float,
    val selectedMaxLength: Float,
    val minWeight: Float,
    val maxWeight: Float,
    val weightNotSpecified: Boolean,
    val selectedMinWeight: Float,
    val selectedMaxWeight: Float,
    val maxDistance: Float,
    val selectedDistance: Float,
    val filterDistance: Float?,
    val stepCount: Int,
    val catchesDateFilter: DateTimeFilter,
    val catchesTimeFilter: DateTimeFilter,
    val placesDateFilter: DateTimeFilter,
    val placesTimeFilter: DateTimeFilter,
    val lengthOptionEnabled: Boolean,
    val weightOptionEnabled: Boolean,
    val distanceOptionEnabled: Boolean,
    val isPlaceMarkDisplayAsList: Boolean,
    val isCatchMarkDisplayAsList: Boolean
) {

    // True when any filter of the places or catches tab differs from its default.
    fun hasActiveFilters(isPlacesTile: Boolean): Boolean {
        return if (isPlacesTile) {
            // Distance is active whenever the chosen radius is not the maximum: with maxDistance
            // 50 and selectedDistance 20 this yields true. A single set date or time endpoint, or
            // any selected place chip, also counts.
            selectedDistance != maxDistance ||
                placesDateFilter.from != null ||
                placesDateFilter.to != null ||
                placesTimeFilter.from != null ||
                placesTimeFilter.to != null ||
                !placeTypes.none { it.isSelected }
        } else {
            // Length counts as active when lengthNotSpecified is set or either selected bound
            // moved, for example bounds 0 to 100 with selectedMinLength 10; weight follows the
            // same rule. Floats are compared exactly.
            catchesDateFilter.from != null ||
                catchesDateFilter.to != null ||
                catchesTimeFilter.from != null ||
                catchesTimeFilter.to != null ||
                !catchTypes.none { it.isSelected } ||
                !techniques.none { it.isSelected } ||
                !baits.none { it.isSelected } ||
                lengthNotSpecified ||
                minLength != selectedMinLength ||
                maxLength != selectedMaxLength ||
                weightNotSpecified ||
                minWeight != selectedMinWeight ||
                maxWeight != selectedMaxWeight
        }
    }
}
