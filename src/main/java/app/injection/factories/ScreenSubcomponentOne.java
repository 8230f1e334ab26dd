/*
 * Declares a raw-typed Dagger Android injector with a nested Builder factory.
 */
package app.injection.factories;

import dagger.android.AndroidInjector;

public interface ScreenSubcomponentOne extends AndroidInjector {
  interface Builder extends AndroidInjector.Factory {
  }
}
