package eu.eldenia.app.feature.developermode;

import qp.a_2;

import w7.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeveloperModeViewModel_Factory implements d_2 {
  private final a_2 modelProvider;

  public DeveloperModeViewModel_Factory(a_2 modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public DeveloperModeViewModel get() {
    // Each call wraps whatever modelProvider returns in a new view model; nothing is cached in
    // this factory.
    return newInstance((DeveloperModeModel) modelProvider.get());
  }

  public static DeveloperModeViewModel_Factory create(a_2 modelProvider) {
    return new DeveloperModeViewModel_Factory(modelProvider);
  }

  public static DeveloperModeViewModel newInstance(DeveloperModeModel model) {
    return new DeveloperModeViewModel(model);
  }
}
