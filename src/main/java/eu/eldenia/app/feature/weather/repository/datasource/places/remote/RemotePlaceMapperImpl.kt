/*
 * Builds a Place from a places search response, taking its id from the injected id provider and a
 * formatted location string from the address geocoder. Each new Place starts as not a favorite,
 * and creation and update share one timestamp.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.remote

import app.convert.toLocation
import app.geo2.GeoLocation
import app.device4.IdProvider
import app.geocoding.AddressGeocoder
import eu.eldenia.app.api.places.PlacesSearchResponse
import eu.eldenia.app.feature.weather.Place

class RemotePlaceMapperImpl(
    private val idProvider: IdProvider,
    private val addressProvider: AddressGeocoder,
) : RemotePlaceMapper {

    /**
     * Returns null unless both coordinates are present, so a response without a full position gets
     * no geocoded location.
     */
    private fun geocode(latitude: Double?, longitude: Double?): String? {
        if (latitude == null || longitude == null) return null
        return with(addressProvider) {
            formatLongitude(GeoLocation(latitude, longitude).toLocation())
        }
    }

    override fun toPlace(response: PlacesSearchResponse): Place {
        // Read once so that createdAt and updatedAt are equal.
        val now = System.currentTimeMillis()
        return Place(
            id = this.idProvider[response.placeId.toString()],
            placeId = response.placeId,
            shortTitle = response.address?.shortTitle ?: response.displayName,
            longTitle = response.displayName,
            geocodedLocation = geocode(response.latitude, response.longitude),
            isFavorite = false,
            latitude = response.latitude,
            longitude = response.longitude,
            createdAt = now,
            updatedAt = now,
        )
    }
}
