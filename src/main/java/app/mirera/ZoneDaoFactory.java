/*
 * Supplies a MarkDao taken from a FishingDatabase. get reads databaseProvider and passes the
 * database to provideDao, which calls FishingDatabaseModule's provideMarkDao. This class holds no
 * DAO instance itself.
 */
package app.mirera;

import app.zalsadex.MarkDao;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZoneDaoFactory implements Factory {
    public final javax.inject.Provider databaseProvider;

    public ZoneDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    public static ZoneDaoFactory create(javax.inject.Provider provider) {
        return new ZoneDaoFactory(provider);
    }

    /**
     * A null DAO from the module becomes a NullPointerException here instead of reaching
     * consumers.
     */
    public static MarkDao provideDao(FishingDatabase fishingDatabase) {
        // Provides the MarkDao from FishingDatabaseModule for the given database. The value passes
        // through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(FishingDatabaseModule.Companion.provideMarkDao(fishingDatabase));
    }

    @Override
    public MarkDao get() {
        // Fails with ClassCastException if databaseProvider yields something other than a
        // FishingDatabase.
        return provideDao((FishingDatabase) this.databaseProvider.get());
    }
}
