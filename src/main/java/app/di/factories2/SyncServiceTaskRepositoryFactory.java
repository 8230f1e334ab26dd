/*
 * A Dagger factory that also yields a FileSyncService, but from a TaskRepository and a
 * FailureTypes, the type TaskRepositoryFactory produces, rather than from a FailureWrapper. Both
 * inputs come from providers and go to TasksModule.Companion.provideSyncServiceTaskRepository.
 */
package app.di.factories2;

import app.error3.FailureTypes;
import javax.inject.Provider;
import app.repository.TaskRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncServiceTaskRepositoryFactory implements Factory {

    public final Provider taskRepositoryProvider;
    public final Provider repositoryProvider;

    public SyncServiceTaskRepositoryFactory(Provider taskRepositoryProvider, Provider repositoryProvider) {
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SyncServiceTaskRepositoryFactory create(Provider taskRepositoryProvider, Provider repositoryProvider) {
        return new SyncServiceTaskRepositoryFactory(taskRepositoryProvider, repositoryProvider);
    }

    public static FileSyncService provideSyncServiceTaskRepository(TaskRepository taskRepository, FailureTypes repository) {
        // The module result is checked for null here, and a null result throws
        // NullPointerException instead of being returned.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideSyncServiceTaskRepository(taskRepository, repository));
    }

    @Override
    public FileSyncService get() {
        // The value from repositoryProvider must be a FailureTypes even though the field name
        // suggests a repository; any other type fails the cast with ClassCastException.
        return provideSyncServiceTaskRepository((TaskRepository) taskRepositoryProvider.get(), (FailureTypes) repositoryProvider.get());
    }
}
