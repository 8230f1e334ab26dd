/*
 * Supplies a DateTimeFormatViewModel by asking DateTimeViewModels to obtain one for the fragment
 * through the given factory. checkNotNullFromProvides throws if the result is null.
 */
package app.viewmodel;

import app.dateformat2.DateTimeFormatSelectionFragment;
import app.dateformat2.DateTimeFormatViewModel;

import viewmodel.ViewModelFactory;

public abstract class ScreenModule implements dagger.internal.Factory {

  public static DateTimeFormatViewModel provideScreen(DateTimeFormatSelectionFragment fragment, ViewModelFactory factory) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DateTimeViewModels.obtainViewModel(fragment, factory));
  }
}
