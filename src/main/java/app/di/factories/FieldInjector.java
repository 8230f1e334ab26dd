/*
 * Copies the given ViewModelFactory into the fragment's viewModelFactory field, and a null
 * argument is stored as-is.
 */
package app.di.factories;

import viewmodel.ViewModelFactory;

public abstract class FieldInjector implements dagger.MembersInjector {
    public static void injectField(CynoLioFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
