/*
 * Turns places into saved-weather-place marks and back, replacing empty titles with null on the
 * way out and null with empty text on the way in. An empty geocoded address is filled in both
 * directions by formatting the coordinates through the geocoder.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.couchbase

import app.convert.toLocation
import app.location2.DateFormatBase
import eu.eldenia.app.feature.weather.Place
import eu.eldenia.features.marks.domain.entity.MapMark as MarkData
import app.geo2.GeoLocation
import app.geocoding.AddressGeocoder
import app.marks3.Mark

class CouchbasePlaceMapperImpl(
	private val addressProvider: AddressGeocoder
) : CouchbasePlaceMapper {

	/**
	 * Returns null unless both coordinates are present, so a place without coordinates gets no
	 * generated address.
	 */
	private fun geocode(latitude: Double?, longitude: Double?): String? {
		return if (latitude != null && longitude != null) {
			addressProvider.formatLongitude(GeoLocation(latitude, longitude).toLocation())
		} else {
			null
		}
	}

	/**
	 * Missing coordinates are stored as 0.0, yet the address fallback still sees the original
	 * nulls and yields null.
	 */
	override fun toMark(place: Place): Mark {
		return Mark(
			userDefinedTime = DateFormatBase.MillisFormat.formatMillis(place.createdAt),
			id = place.id,
			latitude = place.latitude ?: 0.0,
			longitude = place.longitude ?: 0.0,
			title = place.shortTitle.ifEmpty { null },
			geocodedLocation = place.geocodedLocation.orEmpty()
				.takeUnless { it.isEmpty() }
				?: geocode(place.latitude, place.longitude),
			markDescription = place.longTitle.ifEmpty { null },
			legacyMarkId = null,
			created = place.createdAt,
			updated = place.updatedAt,
			markData = MarkData.SavedWeatherPlace(place.placeId),
			associatedSession = null
		)
	}

	/**
	 * The cast throws for any mark whose data is not a saved weather place, so callers must filter
	 * marks by type first.
	 */
	override fun toPlace(mark: Mark): Place {
		return Place(
			id = mark.id,
			placeId = (mark.markData as MarkData.SavedWeatherPlace).locationServicePlaceId,
			shortTitle = mark.title.orEmpty(),
			longTitle = mark.markDescription.orEmpty(),
			geocodedLocation = mark.geocodedLocation.orEmpty()
				.takeUnless { it.isEmpty() }
				?: geocode(mark.latitude, mark.longitude),
			latitude = mark.latitude,
			longitude = mark.longitude,
			createdAt = mark.created,
			updatedAt = mark.updated,
			isFavorite = true
		)
	}
}
