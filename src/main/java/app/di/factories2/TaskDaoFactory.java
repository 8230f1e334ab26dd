/*
 * A Dagger factory that obtains a TaskDao from a TasksDatabase supplied by its provider, through
 * TasksModule.Companion.provideTaskDao.
 */
package app.di.factories2;

import eu.eldenia.features.filesync.data.database.TasksDatabase;
import javax.inject.Provider;
import app.task.TaskDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskDaoFactory implements Factory {

    public final Provider databaseProvider;

    public TaskDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TaskDaoFactory create(Provider databaseProvider) {
        return new TaskDaoFactory(databaseProvider);
    }

    public static TaskDao provideTaskDao(TasksDatabase database) {
        // checkNotNullFromProvides throws NullPointerException rather than return a null DAO.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideTaskDao(database));
    }

    @Override
    public TaskDao get() {
        return provideTaskDao((TasksDatabase) databaseProvider.get());
    }
}
