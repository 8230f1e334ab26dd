package app.agreement5;

import app.agreement3.AgreementUiMapper;
import qp.a_2;
import w7.d_2;

/**
 * Every get() builds a new AgreementViewModel, so no instance is shared through this factory.
 */
public final class WidgetFactory implements d_2<AgreementViewModel> {
  public final a_2<AgreementUiMapper> presenterProvider;

  public WidgetFactory(a_2<AgreementUiMapper> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static WidgetFactory create(a_2<AgreementUiMapper> presenterProvider) {
    return new WidgetFactory(presenterProvider);
  }

  public static AgreementViewModel newInstance(AgreementUiMapper presenter) {
    return new AgreementViewModel(presenter);
  }

  @Override
  public AgreementViewModel get() {
    // The mapper is fetched on each call, not at construction.
    return newInstance(presenterProvider.get());
  }
}
