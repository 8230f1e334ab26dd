/*
 * Dagger factory that produces a SettingsRepository from an injected SettingsStore provider:
 * create wraps the provider, newInstance builds from a store directly, and get combines the two.
 */
package app.factory;

import welmeno.data.SettingsStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<SettingsRepository> {
  public final Provider<SettingsStore> delegate;

  public ProviderFactory(Provider<SettingsStore> delegate) {
    this.delegate = delegate;
  }

  public static ProviderFactory create(Provider<SettingsStore> delegate) {
    return new ProviderFactory(delegate);
  }

  public static SettingsRepository newInstance(SettingsStore delegate) {
    return new SettingsRepository(delegate);
  }

  @Override
  public SettingsRepository get() {
    // Fetches a store on every call and builds a new repository, so nothing is cached here.
    return newInstance(delegate.get());
  }
}
