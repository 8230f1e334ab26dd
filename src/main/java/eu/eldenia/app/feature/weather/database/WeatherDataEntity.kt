package eu.eldenia.app.feature.weather.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Encapsulates the entity definitions.
 */
object WeatherDataEntity {
    /**
     * Represents a place database entity.
     *
     * @property placeId The ID of the place.
     * @property uuid The UUID of the place.
     * @property shortTitle Short name of this place.
     * @property longTitle Full long name of this place.
     * @property geocodedLocation Geocoded location of this place.
     * @property latitude The latitude of the place.
     * @property longitude The longitude of the place.
     * @property isFavorite Whether this place is marked as favorite.
     * @property createdAtTimestamp When this place was created.
     * @property updatedAtTimestamp When this place was updated the last time.
     */
    @Entity
    data class Place(
        /** The ID of the place. */
        @PrimaryKey(autoGenerate = false)
        val placeId: Long,
        /** The UUID of the place. */
        val uuid: String = "",
        /** Short name of this place. */
        val shortTitle: String = "",
        /** Full long name of this place. */
        val longTitle: String = "",
        /** Geocoded location of this place. */
        val geocodedLocation: String? = null,
        /** The latitude of the place. */
        val latitude: Double? = null,
        /** The longitude of the place. */
        val longitude: Double? = null,
        /** Whether this place is marked as favorite. */
        val isFavorite: Boolean = false,
        /** When this place was created. */
        val createdAtTimestamp: Long,
        /** When this place was updated the last time. */
        val updatedAtTimestamp: Long,
    )

    /**
     * Represents a daily database entity.
     *
     * @property id This day's own ID.
     * @property placeId The parent [Place]'s ID this Day belongs to.
     * @property date Date of this day.
     * @property sunrise Sunrise time of this day.
     * @property sunset Sunset time of this day.
     * @property moonrise Moonrise time of this day.
     * @property moonset Moonset time of this day.
     * @property moonPhase Moon phase of this day.
     * @property daylightDuration Daylight duration of this day.
     * @property updatedAtTimestamp When this day's data was updated last.
     * @property timeZone Time zone of the location.
     */
    @Entity(
        foreignKeys = [
            ForeignKey(
                entity = Place::class,
                parentColumns = ["placeId"],
                childColumns = ["placeId"],
                onDelete = ForeignKey.CASCADE,
            ),
        ],
        indices = [Index("placeId")],
    )
    data class Daily(
        /** This day's own ID. */
        @PrimaryKey @ColumnInfo(name = "_id") val id: String,
        /** The parent [Place]'s ID this Day belongs to. */
        val placeId: Long,
        /** Date of this day. */
        val date: String? = null,
        /** Sunrise time of this day. */
        val sunrise: String? = null,
        /** Sunset time of this day. */
        val sunset: String? = null,
        /** Moonrise time of this day. */
        val moonrise: String? = null,
        /** Moonset time of this day. */
        val moonset: String? = null,
        /** Moon phase of this day. */
        val moonPhase: String? = null,
        /** Daylight duration of this day. */
        val daylightDuration: Float? = null,
        /** When this day's data was updated last. */
        val updatedAtTimestamp: Long,
        /** Time zone of the location. */
        val timeZone: String? = null,
    )

    /**
     * Represents an hourly database entity.
     *
     * @property id This hour's own ID.
     * @property dayId The parent [Daily]'s ID this Hour belongs to.
     * @property hourTime The hour of the day.
     * @property weatherCode The code representing the weather state.
     * @property temperatureCelsius The temperature value in Celsius, of this Hour.
     * @property temperatureFahrenheit The temperature value in Fahrenheit, of this Hour.
     * @property feelsLikeTemperatureCelsius The feels-like temperature in Celsius.
     * @property feelsLikeTemperatureFahrenheit The feels-like temperature in Fahrenheit.
     * @property precipitationMillimeters Precipitation of this hour in millimeters.
     * @property chanceOfRain The likelihood of rain.
     * @property chanceOfSnow The likelihood of snow.
     * @property windDirectionDegree Wind direction in Degrees.
     * @property windSpeedKph Wind speed in kilometers-per-hour.
     * @property windSpeedMph Wind speed in miles-per-hour.
     * @property humidity Humidity of this hour.
     * @property pressureMillibars Atmospheric pressure in millibars.
     * @property visibilityKilometers Visibility in kilometers.
     * @property cloudCover The amount of sky covered by clouds.
     * @property uvIndex The UV index of this hour.
     */
    @Entity(
        foreignKeys = [
            ForeignKey(
                entity = Daily::class,
                parentColumns = ["_id"],
                childColumns = ["dayId"],
                onDelete = ForeignKey.CASCADE,
            ),
        ],
        indices = [Index("dayId")],
    )
    /**
     * Each row belongs to one Daily through dayId, which must match an existing Daily "_id", so
     * the parent day has to be inserted first. Deleting that day also deletes its hours. The dayId
     * index serves the same foreign-key and cascade lookups as placeId does for Daily. Celsius and
     * Fahrenheit values, and kph and mph values, are separate columns and are never derived from
     * each other here. Each one holds whatever was written, and null when it was not set.
     */
    data class Hourly(
        /** This hour's own ID. */
        @PrimaryKey @ColumnInfo(name = "_id") val id: String,
        /** The parent [Daily]'s ID this Hour belongs to. */
        val dayId: String,
        /** The hour of the day. */
        val hourTime: Int? = null,
        /** The code representing the weather state. */
        val weatherCode: Int? = null,
        /** The temperature value in Celsius, of this Hour. */
        val temperatureCelsius: Int? = null,
        /** The temperature value in Fahrenheit, of this Hour. */
        val temperatureFahrenheit: Int? = null,
        /** The feels-like temperature in Celsius. */
        val feelsLikeTemperatureCelsius: Int? = null,
        /** See [feelsLikeTemperatureCelsius] */
        val feelsLikeTemperatureFahrenheit: Int? = null,
        /** Precipitation of this hour in millimeters. */
        val precipitationMillimeters: Float? = null,
        /** The likelihood of rain. */
        val chanceOfRain: Int? = null,
        /** The likelihood of snow. */
        val chanceOfSnow: Int? = null,
        /** Wind direction in Degrees. */
        val windDirectionDegree: Int? = null,
        /** Wind speed in kilometers-per-hour. */
        val windSpeedKph: Int? = null,
        /** See [windSpeedKph] */
        val windSpeedMph: Int? = null,
        /** Humidity of this hour. */
        val humidity: Int? = null,
        /** Atmospheric pressure in millibars. */
        val pressureMillibars: Int? = null,
        /** Visibility in kilometers. */
        val visibilityKilometers: Int? = null,
        /** The amount of sky covered by clouds. */
        val cloudCover: Int? = null,
        /** The UV index of this hour. */
        val uvIndex: Int? = null,
    )
}
