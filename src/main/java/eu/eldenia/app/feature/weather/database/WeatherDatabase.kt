/*
 * Declares the Room database holding the Daily, Hourly and Place tables, reached through
 * weatherDao. WEATHER_DB names the file and WEATHER_DB_VERSION sets the schema version.
 */
package eu.eldenia.app.feature.weather.database

import androidx.room.Database
import androidx.room.RoomDatabase

const val WEATHER_DB = "WeatherDb"
const val WEATHER_DB_VERSION = 1

@Database(
    entities = [
        WeatherDataEntity.Daily::class,
        WeatherDataEntity.Hourly::class,
        WeatherDataEntity.Place::class,
    ],
    version = WEATHER_DB_VERSION,
    exportSchema = true,
)
abstract class WeatherDatabase : RoomDatabase() {
    abstract val weatherDao: WeatherDao
}
