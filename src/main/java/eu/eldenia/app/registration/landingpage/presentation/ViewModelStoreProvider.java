/*
 * Zero-argument function that asks ownerProducer for a ViewModelStoreOwner and returns that
 * owner's ViewModelStore, failing on null. LandingPageFragment wraps a FragmentProvider in it, so
 * createViewModelLazy keeps the landing page view model in the fragment's own store.
 */
package eu.eldenia.app.registration.landingpage.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Function0 ownerProducer;
    
    public ViewModelStoreProvider(final Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
    
    public final ViewModelStore invoke() {
        final ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
