package app.factory2;

import android.content.Context;

import dagger.internal.Factory;
import marks.MarksRepository;
import javax.inject.Provider;
import app.upload.FileUploadManager;

/**
 * This is a factory class for the {@link app.factory2.PhotoUploadUseCase}.
 */
public final class ContextComponentFactory implements Factory<PhotoUploadUseCase> {

    public final Provider contextProvider;

    public final Provider repositoryProvider;

    /**
     * Despite its name, get() casts this provider's value to FileUploadManager, so it must supply
     * an upload manager. Any other type fails there with ClassCastException.
     */
    public final Provider settingsProvider;

    /**
     * This is a constructor of the factory.
     *
     * @param context is the provider of the {@link Context}
     */
    public ContextComponentFactory(Provider context, Provider repository, Provider settings) {
        this.contextProvider = context;
        this.repositoryProvider = repository;
        this.settingsProvider = settings;
    }

    /**
     * The third argument is stored as settingsProvider and is used as the FileUploadManager
     * source, whatever its name here.
     */
    public static ContextComponentFactory create(Provider context, Provider repository, Provider photoUploadUseCase) {
        return new ContextComponentFactory(context, repository, photoUploadUseCase);
    }

    /**
     * This method is a static factory method that will create the photo upload use case
     *
     * @param context is an instance of {@link Context}
     * @return a instance of the PhotoUploadUseCase
     */
    public static PhotoUploadUseCase newInstance(Context context, MarksRepository repository, FileUploadManager uploadManager) {
        return new PhotoUploadUseCase(context, repository, uploadManager);
    }

    /**
     * This is a base getter method that will create the instance of the
     * {@link app.factory2.PhotoUploadUseCase} when it needs to.
     *
     * @return instance of the use case.
     */
    @Override
    public PhotoUploadUseCase get() {
        // Resolves all three providers on every call and builds a new PhotoUploadUseCase each
        // time; nothing is cached in this factory.
        return newInstance((Context) contextProvider.get(), (MarksRepository) repositoryProvider.get(), (FileUploadManager) settingsProvider.get());
    }
}
