/*
 * Groups location requests, possibly none, into one value.
 */
package eu.eldenia.app.deepersreporting

data class LocationReport(val deeperLocations: List<LocationRecordRequest>)
