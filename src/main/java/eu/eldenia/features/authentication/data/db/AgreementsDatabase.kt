/*
 * Room database version 1 with schema export on, holding one table of AgreementModel rows that
 * callers reach only through agreementDao.
 */
package eu.eldenia.features.authentication.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.agreement4.AgreementChannelsConverter
import app.agreement4.AgreementDao
import eu.eldenia.features.authentication.data.model.AgreementModel

@Database(
    entities = [AgreementModel::class],
    version = 1,
    exportSchema = true,
)
/**
 * Registered so Room can store the List<String>? channels column, which it cannot map by itself.
 */
@TypeConverters(AgreementChannelsConverter::class)
abstract class AgreementsDatabase : RoomDatabase() {
    abstract fun agreementDao(): AgreementDao

    companion object
}
