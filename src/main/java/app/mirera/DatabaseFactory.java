/*
 * Supplies a FishingDatabase built by FishingDatabaseModule from an Android Context. get reads
 * contextProvider, casts the value to Context and calls provideDatabase. This factory keeps no
 * database of its own, so each get asks the module again.
 */
package app.mirera;

import android.content.Context;

import eu.eldenia.features.marks.data.database.FishingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory {
    public final javax.inject.Provider contextProvider;

    public DatabaseFactory(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    public static DatabaseFactory create(javax.inject.Provider provider) {
        return new DatabaseFactory(provider);
    }

    /**
     * A null from the module is turned into a NullPointerException by checkNotNullFromProvides, so
     * it cannot reach consumers.
     */
    public static FishingDatabase provideDatabase(Context context) {
        // Asks FishingDatabaseModule for the database using this context. The value passes through
        // Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(FishingDatabaseModule.Companion.provideFishingDatabase(context));
    }

    @Override
    public FishingDatabase get() {
        // The cast fails with ClassCastException if contextProvider yields something other than a
        // Context.
        return provideDatabase((Context) this.contextProvider.get());
    }
}
