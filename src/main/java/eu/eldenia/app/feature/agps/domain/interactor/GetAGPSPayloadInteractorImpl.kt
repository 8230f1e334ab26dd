/*
 * Builds the byte payload for assisted GPS. It starts with a location-and-time block when the
 * phone has an accurate last fix, or a time-only block otherwise, and is followed by the raw bytes
 * of the locally stored EPO file. Multi-byte numbers are written little-endian through the
 * ByteBuffer helpers and joined in an okio Buffer. Either part may be missing; the call fails only
 * when both parts fail.
 */
package eu.eldenia.app.feature.agps.domain.interactor

import android.location.Location
import eu.eldenia.app.feature.agps.data.error.AGPSException
import eu.eldenia.app.feature.agps.domain.repository.AGPSRepository
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Calendar
import java.util.TimeZone
import app.location5.LocationSource
import app.result.Result
import app.result.onSuccess
import app.result.toFailure
import app.result.asSuccess as toResult

internal class GetAGPSPayloadInteractorImpl(
    private val agpsRepository: AGPSRepository,
    private val phoneLocationProvider: LocationSource,
) : GetAGPSPayloadInteractor {

    /**
     * Produces exactly 4 little-endian bytes; the Short variant below produces 2.
     */
    private fun Float.toByteArray(): ByteArray = ByteBuffer
        .allocate(java.lang.Float.BYTES)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putFloat(this)
        .array()

    private fun Short.toByteArray(): ByteArray = ByteBuffer
        .allocate(java.lang.Short.BYTES)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putShort(this)
        .array()

    /**
     * Layout is the latitude float, the longitude float, the altitude short, then the 7-byte time
     * block, 17 bytes in all. Altitude is truncated toward zero, so 123.9 m becomes 123.
     */
    private fun getLocationAndTimePayload(location: Location): ByteArray {
        val latitude = location.latitude.toFloat()
        val longitude = location.longitude.toFloat()
        val altitude = location.altitude.toInt().toShort()
        val timePayload = getTimePayload()

        return okio.Buffer()
            .write(latitude.toByteArray())
            .write(longitude.toByteArray())
            .write(altitude.toByteArray())
            .write(timePayload)
            .readByteArray()
    }

    /**
     * With no last location, or one whose accuracy is 0 or above 80 m, this falls back to the
     * time-only block. Any exception becomes FailedToGenerateAGPSPayload, so invoke can still send
     * the EPO bytes alone.
     */
    private fun getLocationOrTimePayload(): Result<ByteArray> = try {
        (
            phoneLocationProvider.getLastLocation()
                ?.takeIf { it.isAccurate() }
                ?.let { getLocationAndTimePayload(it) } ?: getTimePayload()
            ).toResult()
    } catch (e: Exception) {
        AGPSException.FailedToGenerateAGPSPayload.toFailure()
    }

    /**
     * Time block is a 2-byte year, then month, day, hour, minute and second, in UTC.
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private fun getTimePayload(): ByteArray {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val year = calendar.get(Calendar.YEAR).toShort()
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        return okio.Buffer()
            .write(year.toByteArray())
            .writeByte(month)
            .writeByte(day)
            .writeByte(hour)
            .writeByte(minute)
            .writeByte(second)
            .readByteArray()
    }

    // Accuracy threshold in meters
    private fun Location.isAccurate() = accuracy > 0 && accuracy <= 80

    /**
     * Both parts are fetched up front and written in fixed order, and a failed part is simply left
     * out. With no local EPO file, for example, the payload is just the 17-byte or 7-byte block.
     */
    override fun invoke(): Result<ByteArray> {
        val locationOrTime = getLocationOrTimePayload()
        val ePOFile = agpsRepository.getLocalEPOFile()

        return if (locationOrTime.isFailure && ePOFile.isFailure) {
            AGPSException.FailedToGenerateAGPSPayload.toFailure()
        } else {
            val payload = okio.Buffer()
                .apply {
                    locationOrTime.onSuccess { write(it) }
                    ePOFile.onSuccess { write(it.readBytes()) }
                }
                .readByteArray()
            payload.toResult()
        }
    }
}
