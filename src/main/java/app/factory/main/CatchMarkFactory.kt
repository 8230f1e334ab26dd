/*
 * Builds a home-point mark from the user's text and a location, then saves it through the
 * repository. Blank text fails early, before an id is generated or the repository is called. An
 * address is attached only when the network tracker reports availability, and otherwise stays
 * null. The creation time string comes from the millis formatter applied to the current system
 * time.
 */
package app.factory.main

import android.location.Location
import app.device4.IdProvider
import app.error2.Failure
import app.location2.DateFormatBase
import app.location2.LocationFormatter
import markrepository.MarksRepository
import app.marks3.Mark
import app.result.Result
import eu.eldenia.features.marks.domain.entity.MapMark
import maintenance.NetworkAvailabilityTracker

class CatchMarkFactory(
    private val repository: MarksRepository,
    private val idProvider: IdProvider,
    private val addressProvider: LocationFormatter,
    private val millisUtils: DateFormatBase.MillisFormat,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : LocationFetcher {

    override suspend fun fetchLocation(text: String, location: Location): Result<Mark> {
        // Whitespace-only text such as "   " also counts as blank, so it returns a Failure.
        if (text.isBlank())
            return Result.Failure(Failure())

        val id = idProvider.generateId()
        val lat = location.latitude
        val lon = location.longitude

        val address = resolveAddress(location)
        val markData = buildMarkEntity(text)
        val created = millisUtils.formatMillis(System.currentTimeMillis())

        val mark = Mark(
            id = id,
            latitude = lat,
            longitude = lon,
            geocodedLocation = address,
            userDefinedTime = created,
            markData = markData
        )

        // The repository's Result is returned directly, so whatever save reports reaches the
        // caller.
        return repository.save(mark)
    }

    private fun resolveAddress(location: Location): String? =
        if (networkAvailabilityTracker.availability.isAvailable) {
            addressProvider.formatLongitude(location)
        } else {
            null
        }

    /**
     * Builds HomePoint marker data.
     */
    private fun buildMarkEntity(text: String) =
        MapMark.HomePoint(listOf(text), false)
}
