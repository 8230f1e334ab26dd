package app.report.wiring;

import viewmodel.ViewModelFactory;

public abstract class ReportMembersInjector implements u7.a_2<HardnessPopupFragment> {
  /**
   * Stores the given factory as is, null included, replacing any earlier value.
   */
  public static void injectField(HardnessPopupFragment instance, ViewModelFactory field) {
    instance.viewModelFactory = field;
  }
}
