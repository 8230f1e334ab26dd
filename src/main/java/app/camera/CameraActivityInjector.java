/*
 * Dagger members injector for CameraActivity: its one static method writes the given
 * ViewModelFactory into the activity's viewModelFactory field.
 */
package app.camera;

import dagger.MembersInjector;

import eu.eldenia.features.camera.presentation.CameraActivity;

import viewmodel.ViewModelFactory;

public abstract class CameraActivityInjector implements MembersInjector<CameraActivity> {
    public static void injectDependencies(CameraActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
