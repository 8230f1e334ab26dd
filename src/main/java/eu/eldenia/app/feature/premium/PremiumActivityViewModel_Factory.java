/*
 * Dagger factory for PremiumActivityViewModel that takes the ClientIdRegistry from its Provider
 * and constructs a new view model with it.
 */
package eu.eldenia.app.feature.premium;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.repository.ClientIdRegistry;

import javax.inject.Provider;

public final class PremiumActivityViewModel_Factory implements Factory<PremiumActivityViewModel> {
  private final Provider<ClientIdRegistry> clientIdRegistryProvider;

  public PremiumActivityViewModel_Factory(Provider<ClientIdRegistry> clientIdRegistryProvider) {
    this.clientIdRegistryProvider = clientIdRegistryProvider;
  }

  @Override
  public PremiumActivityViewModel get() {
    // Each get() pulls the registry and builds a fresh view model; reuse across calls comes from
    // the ViewModelStore, not from here.
    return newInstance(clientIdRegistryProvider.get());
  }

  public static PremiumActivityViewModel_Factory create(
      Provider<ClientIdRegistry> clientIdRegistryProvider) {
    return new PremiumActivityViewModel_Factory(clientIdRegistryProvider);
  }

  /**
   * Lets callers build the view model directly from an existing ClientIdRegistry without going
   * through a Provider.
   */
  public static PremiumActivityViewModel newInstance(ClientIdRegistry clientIdRegistry) {
    return new PremiumActivityViewModel(clientIdRegistry);
  }
}
