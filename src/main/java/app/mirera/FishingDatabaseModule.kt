/*
 * Builds the Room FishingDatabase from the bundled asset and hands out three DAOs from it through
 * Hilt. Each DAO provider takes the database as a parameter, so the database is built first and
 * every DAO comes from that built database.
 */
package app.mirera

import android.content.Context
import androidx.room.Room
import app.zalsadex.BaitDao
import app.zalsadex.FishSearchDao
import app.zalsadex.MarkDao
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import eu.eldenia.features.marks.data.database.FishingDatabase

@Module
abstract class FishingDatabaseModule {

    @Module
    companion object {

        @Provides
        fun provideFishingDatabase(
            @ApplicationContext context: Context,
        ): FishingDatabase {
            // Drop any existing copy so the database is rebuilt from the bundled asset
            context.deleteDatabase("fishing_db")
            // The deletion above leaves no file, so Room copies databases/fishing.db in when the
            // database is first opened. The name here must match the one passed to deleteDatabase.
            return Room.databaseBuilder(context, FishingDatabase::class.java, "fishing_db")
                .createFromAsset("databases/fishing.db")
                .build()
        }

        @Provides
        fun provideMarkDao(database: FishingDatabase): MarkDao {
            return database.fishingBaitDao()
        }

        @Provides
        fun provideCatchDao(database: FishingDatabase): BaitDao {
            return database.mapBoundaryDao()
        }

        @Provides
        fun provideAttributeDao(database: FishingDatabase): FishSearchDao {
            return database.fishingTechniqueDao()
        }
    }
}
