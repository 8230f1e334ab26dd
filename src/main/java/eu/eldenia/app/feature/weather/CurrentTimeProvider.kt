/*
 * Supplies the current date and hour of day behind a replaceable interface.
 */
package eu.eldenia.app.feature.weather

import java.util.Date

interface CurrentTimeProvider {
    fun getCurrentDate(): Date
    fun getCurrentHour(): Int
}
