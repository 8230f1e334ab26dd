/*
 * Zero-argument function that always returns the fragment passed to its constructor;
 * LanguageSelectionFragment uses it so its view model lives in that fragment's own ViewModelStore.
 */
package eu.eldenia.app.registration.languageselection.presentation;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }

    @Override
    public Fragment invoke() {
        return getFragment();
    }
}
