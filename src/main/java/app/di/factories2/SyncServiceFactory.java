package app.di.factories2;

import app.error3.FailureWrapper;
import qp.a_2;
import repository.TaskRepository;
import w7.d_2;
import w7.g_2;

public final class SyncServiceFactory implements d_2 {

    public final a_2 taskRepositoryProvider;
    public final a_2 failureWrapperProvider;

    public SyncServiceFactory(a_2 taskRepositoryProvider, a_2 failureWrapperProvider) {
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.failureWrapperProvider = failureWrapperProvider;
    }

    public static SyncServiceFactory create(a_2 taskRepositoryProvider, a_2 failureWrapperProvider) {
        return new SyncServiceFactory(taskRepositoryProvider, failureWrapperProvider);
    }

    /**
     * The second argument is a FailureWrapper, the type RepositoryFactory produces;
     * SyncServiceTaskRepositoryFactory builds the same service type from FailureTypes instead.
     */
    public static FileSyncService provideSyncService(TaskRepository taskRepository, FailureWrapper failureWrapper) {
        return (FileSyncService) g_2.d(TasksModule.Companion.provideSyncService(taskRepository, failureWrapper));
    }

    @Override
    public FileSyncService get() {
        // Both providers are read on every get(), task repository first; a wrong type fails the
        // cast.
        return provideSyncService((TaskRepository) taskRepositoryProvider.get(), (FailureWrapper) failureWrapperProvider.get());
    }
}
