package app.di.factories2;

import app.error3.FailureTypes;
import http.HttpCallFactory;
import qp.a_2;
import w7.d_2;
import w7.g_2;

public final class TaskRepositoryFactory implements d_2 {

    public final a_2 apiServiceProvider;

    public TaskRepositoryFactory(a_2 apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static TaskRepositoryFactory create(a_2 apiServiceProvider) {
        return new TaskRepositoryFactory(apiServiceProvider);
    }

    /**
     * Returns FailureTypes, the second input SyncServiceTaskRepositoryFactory expects.
     */
    public static FailureTypes provideTaskRepository(HttpCallFactory apiService) {
        return (FailureTypes) g_2.d(TasksModule.Companion.provideTaskRepository(apiService));
    }

    @Override
    public FailureTypes get() {
        // apiServiceProvider must yield an HttpCallFactory, or the cast throws ClassCastException.
        return provideTaskRepository((HttpCallFactory) apiServiceProvider.get());
    }
}
