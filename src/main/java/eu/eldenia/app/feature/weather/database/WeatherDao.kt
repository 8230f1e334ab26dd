package eu.eldenia.app.feature.weather.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * All methods block. The database is built without allowMainThreadQueries, so Room throws if any
 * of them is called on the main thread.
 */
@Dao
interface WeatherDao {

    // PLACE methods

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlace(place: WeatherDataEntity.Place)

    /**
     * Newest first. The same column decides which recent places queryOldRecentPlacesKeepingFirst
     * keeps.
     */
    @Query("SELECT * FROM Place ORDER BY updatedAtTimestamp DESC")
    fun queryAllPlaces(): List<WeatherDataEntity.Place>

    @Query("SELECT * FROM Place WHERE placeId = :placeId")
    fun queryPlace(placeId: Long): WeatherDataEntity.Place

    /**
     * Rows are matched by primary key, and places that are not stored are skipped.
     */
    @Delete
    fun deletePlaces(places: List<WeatherDataEntity.Place>)

    /** Delete all recent places but ignore the places specified */
    @Query("DELETE FROM Place WHERE placeId NOT IN(:ignoredIds) AND isFavorite = 0")
    fun deleteRecentPlaces(ignoredIds: List<Long>)

    @Query("DELETE FROM Place WHERE placeId = :placeId")
    fun deletePlace(placeId: Long)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePlace(place: WeatherDataEntity.Place)

    /**
     * This query will select Places that are recent (not favorites)
     * and sort them from newest to oldest
     * It will return all of them except the [keepCount] newest ones
     *
     * @param keepCount - The number of places to keep, e.g: `0` will return all places,
     * `1` will return all but one place and so forth
     */
    @Query("SELECT * FROM Place WHERE `isFavorite` = 0 ORDER BY `updatedAtTimestamp` DESC LIMIT -1 OFFSET :keepCount")
    fun queryOldRecentPlacesKeepingFirst(keepCount: Int): List<WeatherDataEntity.Place>

    // DAILY (days and their child hourly entities)

    /**
     * @param placeId of the entity that is linked
     */
    @Query("SELECT * FROM Daily WHERE placeId = :placeId")
    fun queryPlaceDailyData(placeId: Long): List<DailyDataEntity>

    /**
     * IGNORE keeps the stored day when one with the same key already exists, so inserting it again
     * does not refresh it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertDaily(daily: WeatherDataEntity.Daily)

    @Query("SELECT * FROM Daily WHERE placeId = :placeId")
    fun queryDailyData(placeId: Long): List<WeatherDataEntity.Daily>

    /**
     * MIN picks the oldest update among the place's days, so the result reflects the least
     * recently refreshed day.
     */
    @Query("SELECT MIN(updatedAtTimestamp) FROM Daily WHERE placeId = :placeId")
    fun queryLastTimeUpdated(placeId: Long): Long

    @Query("DELETE FROM Daily WHERE placeId = :placeId")
    fun deleteHourly(placeId: Long)

    /** Delete daily data in the past (less than today) */
    @Query("DELETE FROM Daily WHERE `date` < date('now')")
    fun deleteOutdatedDaily()

    // HOURLY

    @Query("SELECT * FROM Hourly WHERE dayId = :dayId")
    fun queryHourlyData(dayId: String): List<WeatherDataEntity.Hourly>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertHourly(daily: List<WeatherDataEntity.Hourly>)
}
