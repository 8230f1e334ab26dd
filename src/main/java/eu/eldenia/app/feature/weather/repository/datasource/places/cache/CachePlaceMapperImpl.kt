/*
 * Copies each place field into a database row and back, one to one, with no defaults or checks.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.cache

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.database.WeatherDataEntity

class CachePlaceMapperImpl : CachePlaceMapper {
	override fun toEntity(place: Place): WeatherDataEntity.Place {
		// Arguments are positional, so their order must match the row constructor's parameter
		// order; reordering can silently mix fields of the same type.
		return WeatherDataEntity.Place(
			place.placeId,
			place.id,
			place.shortTitle,
			place.longTitle,
			place.geocodedLocation,
			place.latitude,
			place.longitude,
			place.isFavorite,
			place.createdAt,
			place.updatedAt
		)
	}

	override fun toPlace(entity: WeatherDataEntity.Place): Place {
		// Also positional; the place's first argument is read from the row's uuid column.
		return Place(
			entity.uuid,
			entity.placeId,
			entity.shortTitle,
			entity.longTitle,
			entity.geocodedLocation,
			entity.latitude,
			entity.longitude,
			entity.createdAtTimestamp,
			entity.updatedAtTimestamp,
			entity.isFavorite
		)
	}
}
