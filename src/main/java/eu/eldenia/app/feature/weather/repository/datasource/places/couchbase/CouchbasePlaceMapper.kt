/*
 * Converts places to and from marks kept in the marks store.
 */
package eu.eldenia.app.feature.weather.repository.datasource.places.couchbase

import eu.eldenia.app.feature.weather.Place
import app.marks3.Mark

interface CouchbasePlaceMapper {
	fun toMark(place: Place): Mark
	fun toPlace(mark: Mark): Place
}
