package app.mirera;

import app.zalsadex.MarkDao;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import w7.d_2;
import w7.g_2;

public final class ZoneDaoFactory implements d_2 {
    public final qp.a_2 databaseProvider;

    public ZoneDaoFactory(qp.a_2 provider) {
        this.databaseProvider = provider;
    }

    public static ZoneDaoFactory create(qp.a_2 provider) {
        return new ZoneDaoFactory(provider);
    }

    public static MarkDao provideDao(FishingDatabase fishingDatabase) {
        // Provides the MarkDao from FishingDatabaseModule for the given database. The value passes
        // through g_2.d before the cast.
        return (MarkDao) g_2.d(FishingDatabaseModule.Companion.provideMarkDao(fishingDatabase));
    }

    @Override
    public MarkDao get() {
        // Resolves the database provider on every call and asks the module again.
        return provideDao((FishingDatabase) this.databaseProvider.get());
    }
}
