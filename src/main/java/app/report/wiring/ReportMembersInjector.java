/*
 * Assigns the view model factory to a HardnessPopupFragment by writing its field directly, without
 * any check.
 */
package app.report.wiring;

import viewmodel.ViewModelFactory;

public abstract class ReportMembersInjector implements dagger.MembersInjector<HardnessPopupFragment> {
  public static void injectViewModelFactory(HardnessPopupFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
