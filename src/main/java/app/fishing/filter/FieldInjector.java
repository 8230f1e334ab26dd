/*
 * Copies the given view-model factory into the fragment's viewModelFactory field, so injection is
 * a plain field write with no checks.
 */
package app.fishing.filter;

import viewmodel.ViewModelFactory;

public abstract class FieldInjector implements dagger.MembersInjector<MarksFilterFragment> {
    public static void injectField(MarksFilterFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
