/*
 * Defers the store lookup: each invoke calls the wrapped owner producer and asks the owner it
 * returns for its ViewModelStore.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 ownerProducer;

   @Override
   public final ViewModelStore invoke() {
      // Throws ClassCastException if the producer returns an object that is not a
      // ViewModelStoreOwner.
      return ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
   }

   public ViewModelStoreProducer(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }
}
