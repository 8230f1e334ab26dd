/*
 * Supplies a DateFormatViewModel by asking ComponentViewModels to obtain one for the fragment
 * through the given factory. Dagger's checkNotNullFromProvides throws if that call returns null.
 */
package app.viewmodel;

import app.dateformat.DateFormatSelectionFragment;
import app.dateformat.DateFormatViewModel;

import viewmodel.ViewModelFactory;

public abstract class ControllerModule implements dagger.internal.Factory {

  public static DateFormatViewModel provideController(DateFormatSelectionFragment fragment, ViewModelFactory factory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ComponentViewModels.obtainViewModel(fragment, factory));
  }
}
