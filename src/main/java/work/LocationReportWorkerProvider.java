package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import eu.eldenia.app.work.DeeperLocationReportWorker;

import javax.inject.Provider;

import app.work.AppWorkerCreator;

import dagger.internal.InstanceFactory;

/**
 * Adapts the worker factory to AppWorkerCreator, so the worker can be created from Context
 * and WorkerParameters supplied at run time.
 */
public final class LocationReportWorkerProvider implements AppWorkerCreator {
    public final LocationReportWorkerFactory workerFactory;

    public LocationReportWorkerProvider(LocationReportWorkerFactory locationReportWorkerFactory) {
        this.workerFactory = locationReportWorkerFactory;
    }

    /**
     * Each call wraps a newly created adapter around the given factory.
     */
    public static Provider provide(LocationReportWorkerFactory locationReportWorkerFactory) {
        return InstanceFactory.create(new LocationReportWorkerProvider(locationReportWorkerFactory));
    }

    @Override
    public DeeperLocationReportWorker create(Context context, WorkerParameters workerParameters) {
        return this.workerFactory.newWorker(context, workerParameters);
    }
}
