/*
 * A no-argument function that always returns the fragment given to its constructor; the fragment
 * uses it as the owner producer for its view model store.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProducer extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
