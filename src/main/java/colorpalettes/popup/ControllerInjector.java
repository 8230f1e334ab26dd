/*
 * Member-injection helper whose static setter writes a ViewModelFactory into the popup fragment's
 * viewModelFactory field.
 */
package colorpalettes.popup;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class ControllerInjector implements MembersInjector<ColorPalettesPopupFragment> {
  public static void setCallback(ColorPalettesPopupFragment instance,
      ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
