/*
 * Wraps a SessionUploadWorkerFactory as an AppWorkerCreator, turning create(Context,
 * WorkerParameters) calls into newWorker calls on the held factory.
 */
package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import eu.eldenia.app.work.PeriodicSessionUploadFileWorker;

import javax.inject.Provider;

import app.work.AppWorkerCreator;

import dagger.internal.InstanceFactory;

/**
 * Adapts the upload worker factory to AppWorkerCreator, so Context and WorkerParameters are
 * supplied when the worker is created.
 */
public final class SessionUploadWorkerProvider implements AppWorkerCreator {
    public final SessionUploadWorkerFactory factory;

    public SessionUploadWorkerProvider(SessionUploadWorkerFactory sessionUploadWorkerFactory) {
        this.factory = sessionUploadWorkerFactory;
    }

    public static Provider provide(SessionUploadWorkerFactory sessionUploadWorkerFactory) {
        // InstanceFactory hands out this same adapter on every get(), so one factory serves every
        // worker created.
        return InstanceFactory.create(new SessionUploadWorkerProvider(sessionUploadWorkerFactory));
    }

    @Override
    public PeriodicSessionUploadFileWorker create(Context context, WorkerParameters workerParameters) {
        // The injected dependencies are resolved inside newWorker for each worker, not here.
        return this.factory.newWorker(context, workerParameters);
    }
}
