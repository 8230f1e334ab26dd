/*
 * Creates PeriodicSessionUploadFileWorker instances from a run-time Context and WorkerParameters
 * plus three injected dependencies. newWorker resolves the providers and passes everything to
 * createWorker, which calls the worker constructor. SessionUploadWorkerProvider adapts this class
 * to AppWorkerCreator.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.agreement2.AgreementStatus;
import app.database4.ReplicationManager;
import app.sync2.ScanSyncManager;

import eu.eldenia.app.work.PeriodicSessionUploadFileWorker;

import javax.inject.Provider;

public final class SessionUploadWorkerFactory {
    public final Provider agreementStatusProvider;
    /**
     * Must yield a ScanSyncManager; newWorker casts its value to that type.
     */
    public final Provider syncManagerProvider;
    public final Provider replicationManagerProvider;

    /**
     * The sync manager comes first in the constructor, in create() and in createWorker, although
     * the agreement-status field is declared first.
     */
    public SessionUploadWorkerFactory(Provider syncManagerProvider, Provider agreementStatusProvider, Provider replicationManagerProvider) {
        this.syncManagerProvider = syncManagerProvider;
        this.agreementStatusProvider = agreementStatusProvider;
        this.replicationManagerProvider = replicationManagerProvider;
    }

    public static SessionUploadWorkerFactory create(Provider syncManagerProvider, Provider agreementStatusProvider, Provider replicationManagerProvider) {
        return new SessionUploadWorkerFactory(syncManagerProvider, agreementStatusProvider, replicationManagerProvider);
    }

    public static PeriodicSessionUploadFileWorker createWorker(Context context, WorkerParameters workerParameters, ScanSyncManager scanSyncManager, AgreementStatus agreementStatus, ReplicationManager replicationManager) {
        // Arguments reach the worker constructor in the same positions, so this order must match
        // it.
        return new PeriodicSessionUploadFileWorker(context, workerParameters, scanSyncManager, agreementStatus, replicationManager);
    }

    public PeriodicSessionUploadFileWorker newWorker(Context context, WorkerParameters workerParameters) {
        // agreementStatusProvider supplies the AgreementStatus and replicationManagerProvider the
        // ReplicationManager. All three providers are resolved again for each worker.
        return createWorker(context, workerParameters, (ScanSyncManager) this.syncManagerProvider.get(), (AgreementStatus) this.agreementStatusProvider.get(), (ReplicationManager) this.replicationManagerProvider.get());
    }
}
