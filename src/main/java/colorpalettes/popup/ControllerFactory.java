/*
 * Dagger factory for ColorPalettesPopupViewModel, which needs a SuspendAction and a FeatureScope;
 * both arrive as providers and stay unresolved until get is called.
 */
package colorpalettes.popup;

import app.async.SuspendAction;

import app.feature.FeatureScope;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ControllerFactory implements Factory<ColorPalettesPopupViewModel> {
  public final Provider<SuspendAction> first;

  public final Provider<FeatureScope> second;

  public ControllerFactory(Provider<SuspendAction> first,
      Provider<FeatureScope> second) {
    this.first = first;
    this.second = second;
  }

  public static ControllerFactory create(Provider<SuspendAction> first,
      Provider<FeatureScope> second) {
    return new ControllerFactory(first, second);
  }

  public static ColorPalettesPopupViewModel newInstance(SuspendAction first,
      FeatureScope second) {
    return new ColorPalettesPopupViewModel(first, second);
  }

  @Override
  public ColorPalettesPopupViewModel get() {
    // Resolves both providers anew on every call, first before second, so each view model receives
    // whatever those providers return at that moment.
    return newInstance(first.get(),second.get());
  }
}
