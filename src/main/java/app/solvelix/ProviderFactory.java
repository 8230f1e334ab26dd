/*
 * Dagger factory for DeviceSettingsProviderImpl. get pulls a UserSettings from the first Provider
 * and a ProviderModule from the second, then passes both to newInstance, which calls the
 * constructor. Each get call creates a new instance.
 */
package app.solvelix;

import javax.inject.Provider;

import app.providers.ProviderModule;
import app.settings2.UserSettings;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory {
  public final Provider firstProvider;

  public final Provider secondProvider;

  public ProviderFactory(Provider firstProvider, Provider secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DeviceSettingsProviderImpl get() {
    // Both Providers are untyped and are cast here. Swapping them at create would fail with
    // ClassCastException here, not when the factory is built.
    return newInstance((UserSettings) firstProvider.get(), (ProviderModule) secondProvider.get());
  }

  public static ProviderFactory create(Provider firstProvider, Provider secondProvider) {
    return new ProviderFactory(firstProvider, secondProvider);
  }

  public static DeviceSettingsProviderImpl newInstance(UserSettings firstProvider,
      ProviderModule secondProvider) {
    return new DeviceSettingsProviderImpl(firstProvider, secondProvider);
  }
}
