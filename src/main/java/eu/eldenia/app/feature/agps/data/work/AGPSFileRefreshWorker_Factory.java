/*
 * Builds an AGPSFileRefreshWorker from two kinds of input. The Context and WorkerParameters come
 * from the caller at get time, and the RefreshEPOFileInteractor comes from the stored provider.
 * This class does not implement Factory because its get needs arguments;
 * AGPSFileRefreshWorker_Factory_Impl wraps it behind the worker's own factory interface.
 */
package eu.eldenia.app.feature.agps.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractor;

import javax.inject.Provider;

public final class AGPSFileRefreshWorker_Factory {
    private final Provider refreshEPOFileProvider;

    public AGPSFileRefreshWorker_Factory(Provider refreshEPOFileProvider) {
        this.refreshEPOFileProvider = refreshEPOFileProvider;
    }

    public static AGPSFileRefreshWorker_Factory create(Provider refreshEPOFileProvider) {
        return new AGPSFileRefreshWorker_Factory(refreshEPOFileProvider);
    }

    public static AGPSFileRefreshWorker newInstance(Context context, WorkerParameters workerParameters, RefreshEPOFileInteractor refreshEPOFile) {
        return new AGPSFileRefreshWorker(context, workerParameters, refreshEPOFile);
    }

    /**
     * The interactor provider is asked anew on every call, while the context and parameters pass
     * through unchanged.
     */
    public AGPSFileRefreshWorker get(Context context, WorkerParameters workerParameters) {
        return newInstance(context, workerParameters, (RefreshEPOFileInteractor) this.refreshEPOFileProvider.get());
    }
}
