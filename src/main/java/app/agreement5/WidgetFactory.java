/*
 * Dagger factory for AgreementViewModel. It keeps one AgreementUiMapper provider, and get() reads
 * it and passes the mapper to newInstance, which constructs a new view model on each call.
 */
package app.agreement5;

import app.agreement3.AgreementUiMapper;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class WidgetFactory implements Factory<AgreementViewModel> {
  public final Provider<AgreementUiMapper> presenterProvider;

  public WidgetFactory(Provider<AgreementUiMapper> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static WidgetFactory create(Provider<AgreementUiMapper> presenterProvider) {
    return new WidgetFactory(presenterProvider);
  }

  /**
   * Usable without a provider when a mapper is already at hand.
   */
  public static AgreementViewModel newInstance(AgreementUiMapper presenter) {
    return new AgreementViewModel(presenter);
  }

  @Override
  public AgreementViewModel get() {
    return newInstance(presenterProvider.get());
  }
}
