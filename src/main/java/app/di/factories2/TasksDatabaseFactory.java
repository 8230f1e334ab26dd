/*
 * A Dagger factory that builds the TasksDatabase from an Android Context supplied by its provider,
 * through TasksModule.Companion.provideTasksDatabase.
 */
package app.di.factories2;

import android.content.Context;

import eu.eldenia.features.filesync.data.database.TasksDatabase;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TasksDatabaseFactory implements Factory {

    public final Provider contextProvider;

    public TasksDatabaseFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TasksDatabaseFactory create(Provider contextProvider) {
        return new TasksDatabaseFactory(contextProvider);
    }

    public static TasksDatabase provideTasksDatabase(Context context) {
        // The database is checked for null, and a null result throws NullPointerException instead
        // of being passed on to the DAO factories.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideTasksDatabase(context));
    }

    @Override
    public TasksDatabase get() {
        return provideTasksDatabase((Context) contextProvider.get());
    }
}
