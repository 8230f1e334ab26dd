/*
 * A Dagger factory that turns an HttpClient from its single provider into a FailureTypes through
 * TasksModule.Companion.provideTaskRepository. Despite the class name, the result is a
 * FailureTypes, the input SyncServiceTaskRepositoryFactory takes.
 */
package app.di.factories2;

import app.error3.FailureTypes;
import io.ktor.client.HttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskRepositoryFactory implements Factory {

    public final Provider apiServiceProvider;

    public TaskRepositoryFactory(Provider apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static TaskRepositoryFactory create(Provider apiServiceProvider) {
        return new TaskRepositoryFactory(apiServiceProvider);
    }

    public static FailureTypes provideTaskRepository(HttpClient apiService) {
        // A null result from the module throws NullPointerException here instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideTaskRepository(apiService));
    }

    @Override
    public FailureTypes get() {
        // apiServiceProvider must yield an HttpClient, or the cast throws ClassCastException.
        return provideTaskRepository((HttpClient) apiServiceProvider.get());
    }
}
