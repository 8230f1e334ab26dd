package app.effect;

import viewmodel.ViewModelFactory;

public abstract class ServiceInjector implements u7.a_2 {

  /**
   * Replaces any factory already on the fragment; null is accepted.
   */
  public static void injectDelegate(TrophyCytaNiaFragment fragment, ViewModelFactory factory) {
    fragment.viewModelFactory = factory;
  }
}
