package app.di.factories2;

import eu.eldenia.features.filesync.data.database.TasksDatabase;
import qp.a_2;
import app.task.TaskDao;
import w7.d_2;
import w7.g_2;

public final class TaskDaoFactory implements d_2 {

    public final a_2 databaseProvider;

    public TaskDaoFactory(a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TaskDaoFactory create(a_2 databaseProvider) {
        return new TaskDaoFactory(databaseProvider);
    }

    /**
     * Takes the TasksDatabase that TasksDatabaseFactory produces.
     */
    public static TaskDao provideTaskDao(TasksDatabase database) {
        return (TaskDao) g_2.d(TasksModule.Companion.provideTaskDao(database));
    }

    @Override
    public TaskDao get() {
        // databaseProvider is queried on each get(); a value that is not a TasksDatabase fails the
        // cast.
        return provideTaskDao((TasksDatabase) databaseProvider.get());
    }
}
