package app.mirera;

import app.zalsadex.FishSearchDao;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import w7.d_2;
import w7.g_2;

public final class MarkDaoFactory implements d_2 {
    public final qp.a_2 databaseProvider;

    public MarkDaoFactory(qp.a_2 provider) {
        this.databaseProvider = provider;
    }

    public static MarkDaoFactory create(qp.a_2 provider) {
        return new MarkDaoFactory(provider);
    }

    public static FishSearchDao provideDao(FishingDatabase fishingDatabase) {
        // Provides the FishSearchDao from FishingDatabaseModule for the given database. The value
        // passes through g_2.d before the cast.
        return (FishSearchDao) g_2.d(FishingDatabaseModule.Companion.provideFishSearchDao(fishingDatabase));
    }

    @Override
    public FishSearchDao get() {
        // Resolves the database provider on every call and asks the module again.
        return provideDao((FishingDatabase) this.databaseProvider.get());
    }
}
