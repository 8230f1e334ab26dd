package app.factory2;

import android.content.ContentResolver;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Factory;
import app.files2.PhotoFileManager;
import javax.inject.Provider;
import app.store.UriBitmapLoader;

/**
 * This is a factory class for the {@link CopyPhotoUriToFileUseCase}.
 */
public final class ResolverComponentFactory implements Factory<app.factory2.CopyPhotoUriToFileUseCase> {

    public final Provider dispatcherProvider;

    public final Provider resolverProvider;

    public final Provider bitmapLoaderProvider;

    /**
     * get() casts this provider's value straight to PhotoFileManager, so it must yield a manager
     * instance, not a factory of one.
     */
    public final Provider fileManagerFactoryProvider;

    /**
     * This is a constructor of the factory for the {@link CopyPhotoUriToFileUseCase}.
     */
    public ResolverComponentFactory(Provider dispatcher, Provider resolver, Provider bitmapLoader, Provider fileManagerFactory) {
        // Providers are only stored here; none is called until get(), so a null provider is not
        // rejected now and surfaces later as NullPointerException.
        this.dispatcherProvider = dispatcher;
        this.resolverProvider = resolver;
        this.bitmapLoaderProvider = bitmapLoader;
        this.fileManagerFactoryProvider = fileManagerFactory;
    }

    public static ResolverComponentFactory create(Provider dispatcher, Provider resolver, Provider bitmapLoader, Provider fileManagerFactory) {
        return new ResolverComponentFactory(dispatcher, resolver, bitmapLoader, fileManagerFactory);
    }

    /**
     * This is a static factory method that will create the use case.
     *
     * @param dispatcher the coroutine dispatcher
     * @param resolver   the content resolver
     * @param loader     the bitmap loader
     * @param manager    the photo file manager
     * @return the fully constructed instance of
     * {@link app.factory2.CopyPhotoUriToFileUseCase}
     */
    public static CopyPhotoUriToFileUseCase newInstance(CoroutineDispatcher dispatcher, ContentResolver resolver, UriBitmapLoader loader, PhotoFileManager manager) {
        // Arguments go to the use case in the same positional order, so this signature must track
        // the CopyPhotoUriToFileUseCase constructor.
        return new CopyPhotoUriToFileUseCase(dispatcher, resolver, loader, manager);
    }

    /**
     * This is a base getter method that will create the instance of the
     * {@link app.factory2.CopyPhotoUriToFileUseCase} when it needs to.
     *
     * @return instance of the use case.
     */
    @Override
    public CopyPhotoUriToFileUseCase get() {
        // Calls the four providers left to right and builds a new use case per call. If one
        // throws, the later providers are not called and no instance is returned.
        return newInstance((CoroutineDispatcher) dispatcherProvider.get(), (ContentResolver) resolverProvider.get(), (UriBitmapLoader) bitmapLoaderProvider.get(),
                (PhotoFileManager) fileManagerFactoryProvider.get());
    }
}
