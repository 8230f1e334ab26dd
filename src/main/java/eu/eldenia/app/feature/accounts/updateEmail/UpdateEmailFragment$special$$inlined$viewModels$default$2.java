/*
 * Store producer for the fragment's view-model lazy: it invokes the owner producer and returns
 * that owner's ViewModelStore. The cast requires the producer to return a ViewModelStoreOwner,
 * which a Fragment is.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateEmailFragment$special$$inlined$viewModels$default$2 extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    final Function0 $ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) $ownerProducer.invoke()).getViewModelStore();
    }

    public UpdateEmailFragment$special$$inlined$viewModels$default$2(Function0 ownerProducer) {
        super(0);
        $ownerProducer = ownerProducer;
    }
}
