package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import eu.eldenia.app.work.OnboardingPackageManagerUpdateWorker;

import qp.Provider;

import app.work.WorkerAssistedFactory;

import w7.InstanceFactory;

/**
 * Lets the update worker be built through WorkerAssistedFactory, with Context and WorkerParameters
 * supplied at creation time.
 */
public final class PackageUpdateWorkerProvider implements WorkerAssistedFactory {
    public final PackageUpdateWorkerFactory workerFactory;

    public PackageUpdateWorkerProvider(PackageUpdateWorkerFactory packageUpdateWorkerFactory) {
        this.workerFactory = packageUpdateWorkerFactory;
    }

    /**
     * Each call wraps a newly created adapter holding the given factory.
     */
    public static Provider provide(PackageUpdateWorkerFactory packageUpdateWorkerFactory) {
        return InstanceFactory.a(new PackageUpdateWorkerProvider(packageUpdateWorkerFactory));
    }

    @Override
    public OnboardingPackageManagerUpdateWorker create(Context context, WorkerParameters workerParameters) {
        return this.workerFactory.newWorker(context, workerParameters);
    }
}
