/*
 * Supplies a FishSearchDao taken from a FishingDatabase. get reads the database from
 * databaseProvider and passes it to provideDao, which calls FishingDatabaseModule's
 * provideAttributeDao. This class holds no DAO instance itself.
 */
package app.mirera;

import app.zalsadex.FishSearchDao;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarkDaoFactory implements Factory {
    public final javax.inject.Provider databaseProvider;

    public MarkDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    public static MarkDaoFactory create(javax.inject.Provider provider) {
        return new MarkDaoFactory(provider);
    }

    /**
     * A null DAO from the module becomes a NullPointerException here instead of reaching
     * consumers.
     */
    public static FishSearchDao provideDao(FishingDatabase fishingDatabase) {
        // Provides the FishSearchDao from FishingDatabaseModule for the given database. The value
        // passes through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(FishingDatabaseModule.Companion.provideAttributeDao(fishingDatabase));
    }

    @Override
    public FishSearchDao get() {
        // Fails with ClassCastException if databaseProvider yields something other than a
        // FishingDatabase.
        return provideDao((FishingDatabase) this.databaseProvider.get());
    }
}
