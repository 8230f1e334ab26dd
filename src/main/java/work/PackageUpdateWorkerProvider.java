/*
 * Wraps a PackageUpdateWorkerFactory as an AppWorkerCreator, so a create call runs newWorker,
 * which in turn runs createWorker.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import eu.eldenia.app.work.OnboardingPackageManagerUpdateWorker;

import javax.inject.Provider;

import app.work.AppWorkerCreator;

import dagger.internal.InstanceFactory;

/**
 * Lets the update worker be built through AppWorkerCreator, with Context and WorkerParameters
 * supplied at creation time.
 */
public final class PackageUpdateWorkerProvider implements AppWorkerCreator {
    public final PackageUpdateWorkerFactory workerFactory;

    public PackageUpdateWorkerProvider(PackageUpdateWorkerFactory packageUpdateWorkerFactory) {
        this.workerFactory = packageUpdateWorkerFactory;
    }

    /**
     * InstanceFactory returns this one adapter on every get(), so all callers share it and the
     * factory it holds.
     */
    public static Provider provide(PackageUpdateWorkerFactory packageUpdateWorkerFactory) {
        return InstanceFactory.create(new PackageUpdateWorkerProvider(packageUpdateWorkerFactory));
    }

    @Override
    public OnboardingPackageManagerUpdateWorker create(Context context, WorkerParameters workerParameters) {
        // Only forwards; every injected dependency is resolved inside newWorker during this call.
        return this.workerFactory.newWorker(context, workerParameters);
    }
}
