/*
 * Adapts an owner producer into a function that returns that owner's view model store, for
 * building the view model lazily.
 */
package eu.eldenia.app.feature.premium.promo;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 ownerProducer;

   @Override
   public final ViewModelStore invoke() {
      // The producer is called again on every invoke and its result is cast to a store owner, so
      // it must return one.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
      // Throws if the owner returns a null store instead of passing null on to the caller.
      Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

   public ViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }
}
