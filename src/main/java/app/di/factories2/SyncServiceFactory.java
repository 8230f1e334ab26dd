/*
 * A Dagger factory that builds a FileSyncService from a TaskRepository and a FailureWrapper, both
 * read from providers and passed to TasksModule.Companion.provideSyncService. It keeps no
 * instance, so every get() builds through the module again.
 */
package app.di.factories2;

import app.error3.FailureWrapper;
import javax.inject.Provider;
import app.repository.TaskRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncServiceFactory implements Factory {

    public final Provider taskRepositoryProvider;
    public final Provider failureWrapperProvider;

    public SyncServiceFactory(Provider taskRepositoryProvider, Provider failureWrapperProvider) {
        this.taskRepositoryProvider = taskRepositoryProvider;
        this.failureWrapperProvider = failureWrapperProvider;
    }

    public static SyncServiceFactory create(Provider taskRepositoryProvider, Provider failureWrapperProvider) {
        return new SyncServiceFactory(taskRepositoryProvider, failureWrapperProvider);
    }

    public static FileSyncService provideSyncService(TaskRepository taskRepository, FailureWrapper failureWrapper) {
        // checkNotNullFromProvides throws NullPointerException if the module yields null, so
        // callers can rely on a non-null service.
        return Preconditions.checkNotNullFromProvides(TasksModule.Companion.provideSyncService(taskRepository, failureWrapper));
    }

    @Override
    public FileSyncService get() {
        // Both casts throw ClassCastException if a provider supplies another type, since the
        // Provider fields carry no type argument.
        return provideSyncService((TaskRepository) taskRepositoryProvider.get(), (FailureWrapper) failureWrapperProvider.get());
    }
}
