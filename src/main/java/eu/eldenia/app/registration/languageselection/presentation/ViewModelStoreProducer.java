package eu.eldenia.app.registration.languageselection.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Defers the store lookup until invoked, so it can be built while the fragment is still being
 * constructed.
 */
public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0<? extends ViewModelStoreOwner> ownerProducer;

    public ViewModelStoreProducer(Function0<? extends ViewModelStoreOwner> ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public ViewModelStore invoke() {
        return produceViewModelStore();
    }

    public final ViewModelStore produceViewModelStore() {
        // The owner is asked again on every call; nothing is cached here.
        return this.ownerProducer.invoke().getViewModelStore();
    }
}
