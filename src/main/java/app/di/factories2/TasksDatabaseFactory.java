package app.di.factories2;

import android.content.Context;

import eu.eldenia.features.filesync.data.database.TasksDatabase;
import qp.a_2;
import w7.d_2;
import w7.g_2;

public final class TasksDatabaseFactory implements d_2 {

    public final a_2 contextProvider;

    public TasksDatabaseFactory(a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static TasksDatabaseFactory create(a_2 contextProvider) {
        return new TasksDatabaseFactory(contextProvider);
    }

    /**
     * Static entry point, so a caller already holding a Context can build the database without a
     * provider.
     */
    public static TasksDatabase provideTasksDatabase(Context context) {
        return (TasksDatabase) g_2.d(TasksModule.Companion.provideTasksDatabase(context));
    }

    @Override
    public TasksDatabase get() {
        // Throws ClassCastException if contextProvider yields something other than a Context.
        return provideTasksDatabase((Context) contextProvider.get());
    }
}
