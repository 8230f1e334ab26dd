/*
 * Holds mark filter settings: id lists for catch, technique, bait and place types, optional
 * length, weight, distance and date and time bounds, and list-display flags for place and catch
 * marks.
 */
package app.marks.mapping

/**
 * Every field has a default except the two display flags, so callers must always pass those. The
 * id lists are typed List<*>, which leaves their element type open.
 */
data class MarkFilterModel(
    val catchTypeIdList: List<*> = listOf<Any?>(),
    val techniquesIdList: List<*> = listOf<Any?>(),
    val baitIdList: List<*> = listOf<Any?>(),
    val placeTypeIdList: List<*> = listOf<Any?>(),
    val minLength: Float? = null,
    val maxLength: Float? = null,
    val lengthNotSpecified: Boolean = false,
    val minWeight: Float? = null,
    val maxWeight: Float? = null,
    val weightNotSpecified: Boolean = false,
    val selectedDistance: Float? = null,
    val filterDistance: Float? = null,
    val catchesDateFrom: Long? = null,
    val catchesDateTo: Long? = null,
    val catchesTimeFrom: Long? = null,
    val catchesTimeTo: Long? = null,
    val placesDateFrom: Long? = null,
    val placesDateTo: Long? = null,
    val placesTimeFrom: Long? = null,
    val placesTimeTo: Long? = null,
    val isPlaceMarkDisplayAsList: Boolean,
    val isCatchMarkDisplayAsList: Boolean,
)
