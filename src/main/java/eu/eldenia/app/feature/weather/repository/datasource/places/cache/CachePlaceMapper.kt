/*
 * Converts places to and from the database row type used by the cache data source.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.cache

import eu.eldenia.app.feature.weather.Place
import eu.eldenia.app.feature.weather.database.WeatherDataEntity

interface CachePlaceMapper {
	fun toEntity(place: Place): WeatherDataEntity.Place
	fun toPlace(entity: WeatherDataEntity.Place): Place
}
