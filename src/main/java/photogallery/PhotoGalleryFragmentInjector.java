/*
 * Dagger members injector that assigns the given ViewModelFactory to a PhotoGalleryFragment's
 * viewModelFactory field.
 */
package photogallery;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class PhotoGalleryFragmentInjector implements MembersInjector<PhotoGalleryFragment> {
    public static void injectDependencies(PhotoGalleryFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
