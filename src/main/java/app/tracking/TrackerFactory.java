/*
 * Builds a TaskRepositoryImpl from a CoroutineDispatcher, a TaskDataSource and a
 * TaskStatusDataSource held in three raw providers. The constructor keeps create's argument order,
 * and get reads all three providers on each call, casts them and passes them to newInstance. It
 * keeps no instance, so every get constructs a new repository.
 */
package app.tracking;

import app.repository.TaskDataSource;
import app.repository.TaskStatusDataSource;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory {
    public final javax.inject.Provider sourceProvider;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public TrackerFactory(javax.inject.Provider provider, javax.inject.Provider provider2,
                             javax.inject.Provider provider3) {
        this.sourceProvider = provider;
        this.firstProvider = provider2;
        this.secondProvider = provider3;
    }

    /**
     * Argument order must match newInstance. source supplies the CoroutineDispatcher, then
     * firstAdapter supplies TaskDataSource and secondAdapter supplies TaskStatusDataSource.
     */
    public static TrackerFactory create(javax.inject.Provider source,
                                           javax.inject.Provider firstAdapter, javax.inject.Provider secondAdapter) {
        return new TrackerFactory(source, firstAdapter, secondAdapter);
    }

    public static TaskRepositoryImpl newInstance(CoroutineDispatcher dispatcher, TaskDataSource source,
                                                    TaskStatusDataSource dataSource) {
        return new TaskRepositoryImpl(dispatcher, source, dataSource);
    }

    @Override
    public TaskRepositoryImpl get() {
        // The fields are raw Providers, so a provider of the wrong type is only detected here,
        // with ClassCastException, not when create is called.
        return newInstance((CoroutineDispatcher) this.sourceProvider.get(), (TaskDataSource) this.firstProvider.get(), (TaskStatusDataSource) this.secondProvider.get());
    }
}
