/*
 * A saved place: titles, optional coordinates, timestamps and a favorite flag.
 */
package eu.eldenia.app.feature.weather

data class Place(
    val id: String,
    val placeId: Long,
    val shortTitle: String,
    val longTitle: String,
    val geocodedLocation: String?,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val isFavorite: Boolean,
) {
    /**
     * Only placeId counts: Places that differ in id or titles are equal and share one set slot.
     */
    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is Place &&
                other.placeId == placeId
    }

    override fun hashCode(): Int {
        return placeId.hashCode()
    }
}
