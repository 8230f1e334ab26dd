/*
 * Adapts PhotosUploadWorkFactory to AppWorkerCreator: create forwards the Context and
 * WorkerParameters to the factory's get and returns its PhotosUploadWork. provide wraps one
 * creator in a Dagger InstanceFactory, so the resulting Provider returns that same instance every
 * time.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.factory.upload.PhotosUploadWorkFactory;
import eu.eldenia.features.marks.presentation.upload.work.PhotosUploadWork;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class PhotosUploadWorkerCreator implements AppWorkerCreator {

    public final PhotosUploadWorkFactory provider;

    public PhotosUploadWorkerCreator(PhotosUploadWorkFactory provider) {
        this.provider = provider;
    }

    public static Provider provide(PhotosUploadWorkFactory provider) {
        return InstanceFactory.create(new PhotosUploadWorkerCreator(provider));
    }

    @Override
    public PhotosUploadWork create(Context context, WorkerParameters parameters) {
        return provider.get(context, parameters);
    }
}
