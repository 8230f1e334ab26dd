/*
 * Supplies the host activity's ViewModelStore to the two-options frequency fragment's view model
 * lazy. The LiveViewModel then lives as long as the activity and can be shared with other
 * fragments that ask that store for the same class.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FrequencyViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    final Fragment fragment;

    public final ViewModelStore provideViewModelStore() {
        // Throws IllegalStateException if the fragment is detached, so this must only run while
        // the fragment is attached.
        FragmentActivity safeRequireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(safeRequireActivity, "requireActivity()");
        ViewModelStore viewModelStore = safeRequireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }


    public FrequencyViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return provideViewModelStore();
    }
}
