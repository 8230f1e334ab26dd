/*
 * Creates OnboardingPackageManagerUpdateWorker instances. newWorker takes Context and
 * WorkerParameters at run time and adds the OnboardingRepository from its one provider.
 * createWorker then calls the worker constructor.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.onboarding.OnboardingRepository;

import eu.eldenia.app.work.OnboardingPackageManagerUpdateWorker;

import javax.inject.Provider;

public final class PackageUpdateWorkerFactory {
    public final Provider repositoryProvider;

    public PackageUpdateWorkerFactory(Provider repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PackageUpdateWorkerFactory create(Provider repositoryProvider) {
        return new PackageUpdateWorkerFactory(repositoryProvider);
    }

    public static OnboardingPackageManagerUpdateWorker createWorker(Context context, WorkerParameters workerParameters, OnboardingRepository onboardingRepository) {
        return new OnboardingPackageManagerUpdateWorker(context, workerParameters, onboardingRepository);
    }

    public OnboardingPackageManagerUpdateWorker newWorker(Context context, WorkerParameters workerParameters) {
        // The repository provider is asked again for each worker; a provider that yields another
        // type fails with ClassCastException.
        return createWorker(context, workerParameters, (OnboardingRepository) this.repositoryProvider.get());
    }
}
