package app.mirera;

import android.content.Context;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import w7.d_2;
import w7.g_2;

public final class DatabaseFactory implements d_2 {
    public final qp.a_2 contextProvider;

    public DatabaseFactory(qp.a_2 provider) {
        this.contextProvider = provider;
    }

    public static DatabaseFactory create(qp.a_2 provider) {
        return new DatabaseFactory(provider);
    }

    public static FishingDatabase provideDatabase(Context context) {
        // Asks FishingDatabaseModule for the database using this context. The value passes through
        // g_2.d before the cast.
        return (FishingDatabase) g_2.d(FishingDatabaseModule.Companion.provideDatabase(context));
    }

    @Override
    public FishingDatabase get() {
        // Resolves the context provider on every call and asks the module again.
        return provideDatabase((Context) this.contextProvider.get());
    }
}
