/*
 * A Dagger factory that obtains a TaskStatusDao, despite its name, from a TasksDatabase through
 * TasksModule.Companion.provideTaskListDao.
 */
package app.di.factories2;

import eu.eldenia.features.filesync.data.database.TasksDatabase;
import javax.inject.Provider;
import app.task.TaskStatusDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskListDaoFactory implements Factory {

    public final Provider databaseProvider;

    public TaskListDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TaskListDaoFactory create(Provider databaseProvider) {
        return new TaskListDaoFactory(databaseProvider);
    }

    public static TaskStatusDao provideTaskListDao(TasksDatabase database) {
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideTaskListDao(database));
    }

    @Override
    public TaskStatusDao get() {
        // Every call asks databaseProvider for the database again; whether that is a shared
        // instance depends on how that provider is bound.
        return provideTaskListDao((TasksDatabase) databaseProvider.get());
    }
}
