/*
 * Builds DeeperLocationReportWorker instances that need both run-time values (Context,
 * WorkerParameters) and injected ones. newWorker takes the run-time pair, resolves the two
 * providers and passes all four values to createWorker, which calls the worker constructor.
 * LocationReportWorkerProvider wraps this class for AppWorkerCreator.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.agreement2.AgreementStatus;
import app.calllog.sync.FeatureUseCase;

import eu.eldenia.app.work.DeeperLocationReportWorker;

import javax.inject.Provider;

public final class LocationReportWorkerFactory {
    public final Provider agreementStatusProvider;
    public final Provider locationUseCaseProvider;

    /**
     * The use-case provider comes first here and in create(), though the fields are declared the
     * other way round.
     */
    public LocationReportWorkerFactory(Provider locationUseCaseProvider, Provider agreementStatusProvider) {
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.agreementStatusProvider = agreementStatusProvider;
    }

    public static LocationReportWorkerFactory create(Provider locationUseCaseProvider, Provider agreementStatusProvider) {
        return new LocationReportWorkerFactory(locationUseCaseProvider, agreementStatusProvider);
    }

    /**
     * Static, so a worker can be built from values already resolved; arguments keep their
     * positions in the worker constructor.
     */
    public static DeeperLocationReportWorker createWorker(Context context, WorkerParameters workerParameters, FeatureUseCase featureUseCase, AgreementStatus agreementStatus) {
        return new DeeperLocationReportWorker(context, workerParameters, featureUseCase, agreementStatus);
    }

    public DeeperLocationReportWorker newWorker(Context context, WorkerParameters workerParameters) {
        // locationUseCaseProvider must supply the FeatureUseCase and agreementStatusProvider the
        // AgreementStatus. Both are fetched anew for every worker.
        return createWorker(context, workerParameters, (FeatureUseCase) this.locationUseCaseProvider.get(), (AgreementStatus) this.agreementStatusProvider.get());
    }
}
