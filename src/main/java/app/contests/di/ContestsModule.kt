/*
 * Builds the contests network API, the Room database and its data access objects through factory
 * functions on a companion object, with each function taking its dependencies as parameters. The
 * API factory needs an OkHttpClient from the caller. Every DAO factory and the repository factory
 * read from a ContestsDatabase, so provideDatabase has to run before any of them. Each call to
 * provideDatabase builds a new Room instance, so code that wants one shared database must keep and
 * reuse the result. The pairing of each DAO type with its database accessor is set only in these
 * functions.
 */
package app.contests.di

import android.content.Context
import androidx.room.Room
import app.contest.AttributeValueDao
import app.contest.CategoryAttributeDao
import app.contest.ContestCategoryDao
import app.contest.ContestCountryDao
import app.contest.ContestCountryUnreadFeedDao
import app.contest.ContestFeedDao
import app.contest.ContestPeriodBaseDao
import app.contest.ContestPeriodDao
import app.events2.EventHandler
import app.events2.TransactionRunner
import app.network2.BaseUrlSetting
import eu.eldenia.features.contests.data.api.ContestApi
import eu.eldenia.features.contests.data.database.ContestsDatabase
import network.ConverterFactories
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class ContestsModule {

    companion object {
        /**
         * Retrofit requires the base URL to end in a slash, so any value that
         * BaseUrlSetting.resolve returns must keep one. The converter factory decides how request
         * and response bodies are encoded, and create returns a proxy that implements ContestApi.
         */
        fun provideContestApi(client: OkHttpClient): ContestApi {
            return Retrofit.Builder()
                .client(client)
                .baseUrl(BaseUrlSetting.resolve("https://contests.example/"))
                .addConverterFactory(ConverterFactories.create())
                .build()
                .create(ContestApi::class.java)
        }

        /**
         * The name "contests_db" is the database file name, so changing it opens a new, empty file
         * and leaves the stored data in the old one. No migrations are added here, so Room throws
         * when it opens a file whose schema version has no migration path.
         */
        fun provideDatabase(context: Context): ContestsDatabase {
            return Room.databaseBuilder(
                context,
                ContestsDatabase::class.java,
                "contests_db"
            ).build()
        }

        fun provideContestCountryDao(database: ContestsDatabase): ContestCountryDao = database.contestDao()

        fun provideContestCategoryDao(database: ContestsDatabase): ContestCategoryDao = database.leaderboardDao()

        fun provideAttributeValueDao(database: ContestsDatabase): AttributeValueDao = database.participantDao()

        fun provideCategoryAttributeDao(database: ContestsDatabase): CategoryAttributeDao = database.trophyDao()

        fun provideContestCountryUnreadFeedDao(database: ContestsDatabase): ContestCountryUnreadFeedDao = database.thumbUpDao()

        fun provideContestPeriodBaseDao(database: ContestsDatabase): ContestPeriodBaseDao = database.placeDao()

        fun provideContestPeriodDao(database: ContestsDatabase): ContestPeriodDao = database.lengthDao()

        fun provideContestFeedDao(database: ContestsDatabase): ContestFeedDao = database.rankingDao()

        /**
         * The same database is wrapped in a TransactionRunner and exposed only as an EventHandler.
         */
        fun provideRepository(database: ContestsDatabase): EventHandler = TransactionRunner(database)
    }
}
