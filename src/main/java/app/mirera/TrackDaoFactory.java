package app.mirera;

import app.zalsadex.BaitDao;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import w7.d_2;
import w7.g_2;

public final class TrackDaoFactory implements d_2 {
    public final qp.a_2 databaseProvider;

    public TrackDaoFactory(qp.a_2 provider) {
        this.databaseProvider = provider;
    }

    public static TrackDaoFactory create(qp.a_2 provider) {
        return new TrackDaoFactory(provider);
    }

    public static BaitDao provideDao(FishingDatabase fishingDatabase) {
        // Provides the BaitDao from FishingDatabaseModule for the given database. The value passes
        // through g_2.d before the cast.
        return (BaitDao) g_2.d(FishingDatabaseModule.Companion.provideBaitDao(fishingDatabase));
    }

    @Override
    public BaitDao get() {
        // Resolves the database provider on every call and asks the module again.
        return provideDao((FishingDatabase) this.databaseProvider.get());
    }
}
