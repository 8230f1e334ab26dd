/*
 * Zero-argument function that returns the Fragment it was built with, so LandingPageFragment can
 * make that fragment the owner of its own view model store.
 */
package eu.eldenia.app.registration.landingpage.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    final Fragment fragment;
    
    public FragmentProvider(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
    
    public final Fragment invoke() {
        return this.fragment;
    }
}
