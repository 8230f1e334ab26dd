/*
 * Adapts AGPSFileRefreshWorker_Factory to the AGPSFileRefreshWorker.Factory interface by
 * forwarding create(context, params) to the delegate's get.
 */
package eu.eldenia.app.feature.agps.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AGPSFileRefreshWorker_Factory_Impl implements AGPSFileRefreshWorker.Factory {
    private final AGPSFileRefreshWorker_Factory delegateFactory;

    @Override // eu.eldenia.app.feature.agps.data.work.AGPSFileRefreshWorker.Factory
    public AGPSFileRefreshWorker create(Context appContext, WorkerParameters params) {
        // The delegate supplies the interactor itself, so callers only need the two runtime
        // arguments.
        return this.delegateFactory.get(appContext, params);
    }

    public AGPSFileRefreshWorker_Factory_Impl(AGPSFileRefreshWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * Wraps the adapter in an InstanceFactory. Every get on the returned Provider yields this same
     * adapter instance rather than a new one.
     */
    public static Provider create(AGPSFileRefreshWorker_Factory delegateFactory) {
        return InstanceFactory.create(new AGPSFileRefreshWorker_Factory_Impl(delegateFactory));
    }
}
