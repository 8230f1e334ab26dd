package app.di.factories2;

import eu.eldenia.features.filesync.data.database.TasksDatabase;
import qp.a_2;
import app.task.TaskStatusDao;
import w7.d_2;
import w7.g_2;

public final class TaskListDaoFactory implements d_2 {

    public final a_2 databaseProvider;

    public TaskListDaoFactory(a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static TaskListDaoFactory create(a_2 databaseProvider) {
        return new TaskListDaoFactory(databaseProvider);
    }

    /**
     * Returns a TaskStatusDao from the same TasksDatabase input TaskDaoFactory uses.
     */
    public static TaskStatusDao provideTaskListDao(TasksDatabase database) {
        return (TaskStatusDao) g_2.d(TasksModule.Companion.provideTaskListDao(database));
    }

    @Override
    public TaskStatusDao get() {
        // Queries databaseProvider on every get(); the cast throws if it yields another type.
        return provideTaskListDao((TasksDatabase) databaseProvider.get());
    }
}
