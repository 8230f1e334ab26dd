/*
 * Dagger Factory that builds a fresh ScanViewModel on each get call, taking a CoroutineDispatcher
 * from the held Provider every time. The static create and newScanViewModel build the factory or
 * the view model directly.
 */
package app.event2;

import kotlinx.coroutines.CoroutineDispatcher;
import eu.eldenia.app.scan.ScanViewModel;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ScanViewModelProvider implements Factory {
   public final Provider dependencyProvider;

   public ScanViewModelProvider(Provider dependencyProvider) {
      this.dependencyProvider = dependencyProvider;
   }

   public ScanViewModel get() {
      // The raw Provider result is cast, so a provider yielding another type fails here with
      // ClassCastException.
      return newScanViewModel((CoroutineDispatcher)this.dependencyProvider.get());
   }

   public static ScanViewModelProvider create(Provider dependencyProvider) {
      return new ScanViewModelProvider(dependencyProvider);
   }

   public static ScanViewModel newScanViewModel(CoroutineDispatcher dependency) {
      return new ScanViewModel(dependency);
   }
}
