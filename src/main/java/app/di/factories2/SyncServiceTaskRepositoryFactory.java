package app.di.factories2;

import app.error3.FailureTypes;
import qp.a_2;
import repository.TaskRepository;
import w7.d_2;
import w7.g_2;

/**
 * Produces a FileSyncService like SyncServiceFactory, but from FailureTypes rather than
 * FailureWrapper.
 */
public final class SyncServiceTaskRepositoryFactory implements d_2 {

    public final a_2 taskRepositoryProvider;
    public final a_2 repositoryProvider;

    public SyncServiceTaskRepositoryFactory(a_2 taskRepositoryProvider, a_2 repositoryProvider) {
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SyncServiceTaskRepositoryFactory create(a_2 taskRepositoryProvider, a_2 repositoryProvider) {
        return new SyncServiceTaskRepositoryFactory(taskRepositoryProvider, repositoryProvider);
    }

    /**
     * Takes the FailureTypes that TaskRepositoryFactory produces as its second argument.
     */
    public static FileSyncService provideSyncServiceTaskRepository(TaskRepository taskRepository, FailureTypes repository) {
        return (FileSyncService) g_2.d(TasksModule.Companion.provideSyncServiceTaskRepository(taskRepository, repository));
    }

    @Override
    public FileSyncService get() {
        // Providers are read in argument order on each get(); a wrong type fails the cast.
        return provideSyncServiceTaskRepository((TaskRepository) taskRepositoryProvider.get(), (FailureTypes) repositoryProvider.get());
    }
}
