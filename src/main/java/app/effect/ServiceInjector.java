/*
 * Member-injection helper that assigns the view model factory to a TrophyCytaNiaFragment field.
 */
package app.effect;

import viewmodel.ViewModelFactory;

public abstract class ServiceInjector implements dagger.MembersInjector {

  public static void injectDelegate(TrophyCytaNiaFragment fragment, ViewModelFactory factory) {
    fragment.viewModelFactory = factory;
  }
}
