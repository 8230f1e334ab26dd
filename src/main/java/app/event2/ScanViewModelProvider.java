package app.event2;

import bt.i0_2;
import eu.eldenia.app.scan.ScanViewModel;
import qp.a_2;
import w7.d_2;

public final class ScanViewModelProvider implements d_2 {
   public final a_2 dependencyProvider;

   public ScanViewModelProvider(a_2 dependencyProvider) {
      this.dependencyProvider = dependencyProvider;
   }

   /**
    * Each call builds a new ScanViewModel; the cast throws ClassCastException if the provider
    * returns another type.
    */
   public ScanViewModel get() {
      return newScanViewModel((i0_2)this.dependencyProvider.get());
   }

   public static ScanViewModelProvider create(a_2 dependencyProvider) {
      return new ScanViewModelProvider(dependencyProvider);
   }

   public static ScanViewModel newScanViewModel(i0_2 dependency) {
      return new ScanViewModel(dependency);
   }
}
