package app.tracking;

import app.repository.TaskDataSource;
import app.repository.TaskStatusDataSource;

import bt.i0_2;

import w7.d_2;

public final class TrackerFactory implements d_2 {
    public final qp.a_2 sourceProvider;
    public final qp.a_2 firstProvider;
    public final qp.a_2 secondProvider;

    public TrackerFactory(qp.a_2 provider, qp.a_2 provider2,
                             qp.a_2 provider3) {
        this.sourceProvider = provider;
        this.firstProvider = provider2;
        this.secondProvider = provider3;
    }

    /**
     * Argument order must match newInstance. source supplies the i0_2 value, then firstAdapter
     * supplies TaskDataSource and secondAdapter supplies TaskStatusDataSource.
     */
    public static TrackerFactory create(qp.a_2 source,
                                           qp.a_2 firstAdapter, qp.a_2 secondAdapter) {
        return new TrackerFactory(source, firstAdapter, secondAdapter);
    }

    public static TaskRepositoryImpl newInstance(i0_2 dispatcher, TaskDataSource source,
                                                    TaskStatusDataSource dataSource) {
        return new TaskRepositoryImpl(dispatcher, source, dataSource);
    }

    @Override
    public TaskRepositoryImpl get() {
        // A wrong provider order shows up here as ClassCastException. Each call builds a new
        // repository.
        return newInstance((i0_2) this.sourceProvider.get(), (TaskDataSource) this.firstProvider.get(), (TaskStatusDataSource) this.secondProvider.get());
    }
}
