/*
 * Supplies a BaitDao taken from a FishingDatabase. get reads databaseProvider and passes the
 * database to provideDao, which calls FishingDatabaseModule's provideCatchDao. This class holds no
 * DAO instance itself.
 */
package app.mirera;

import app.zalsadex.BaitDao;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackDaoFactory implements Factory {
    public final javax.inject.Provider databaseProvider;

    public TrackDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    public static TrackDaoFactory create(javax.inject.Provider provider) {
        return new TrackDaoFactory(provider);
    }

    /**
     * A null DAO from the module becomes a NullPointerException here instead of reaching
     * consumers.
     */
    public static BaitDao provideDao(FishingDatabase fishingDatabase) {
        // Provides the BaitDao from FishingDatabaseModule for the given database. The value passes
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(FishingDatabaseModule.Companion.provideCatchDao(fishingDatabase));
    }

    @Override
    public BaitDao get() {
        // Fails with ClassCastException if databaseProvider yields something other than a
        // FishingDatabase.
        return provideDao((FishingDatabase) this.databaseProvider.get());
    }
}
