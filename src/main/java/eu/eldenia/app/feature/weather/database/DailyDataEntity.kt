/*
 * Pairs one embedded Daily row with the Hourly rows whose dayId matches that Daily row's _id
 * column.
 */
package eu.eldenia.app.feature.weather.database

import androidx.room.Embedded
import androidx.room.Relation

data class DailyDataEntity(
    @Embedded
    val daily: WeatherDataEntity.Daily,
    @Relation(parentColumn = "_id", entityColumn = "dayId")
    val hourly: List<WeatherDataEntity.Hourly>,
)
