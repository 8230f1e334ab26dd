/*
 * Owner producer for the fragment's view-model lazy: it returns the captured fragment itself, so
 * the view model lives in that fragment's own ViewModelStore.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateEmailFragment$special$$inlined$viewModels$default$1 extends Lambda<Fragment>
        implements Function0<Fragment> {
    final Fragment $this_viewModels;

    @Override
    public final Fragment invoke() {
        return $this_viewModels;
    }

    public UpdateEmailFragment$special$$inlined$viewModels$default$1(Fragment fragment) {
        super(0);
        $this_viewModels = fragment;
    }
}
