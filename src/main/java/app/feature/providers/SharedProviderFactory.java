/*
 * Supplies SettingsIndexMapper instances through the Dagger Factory interface. One factory object
 * is created eagerly in Holder.INSTANCE and returned by every create() call, while get() builds a
 * fresh mapper each time.
 */
package app.feature.providers;

import dagger.internal.Factory;

public final class SharedProviderFactory implements Factory<SettingsIndexMapper> {
  @Override
  public SettingsIndexMapper get() {
    return createBuilder();
  }

  public static SharedProviderFactory create() {
    return Holder.getInstance();
  }

  public static SettingsIndexMapper createBuilder() {
    return new SettingsIndexMapper();
  }

  public abstract static class Holder {
    public static final SharedProviderFactory INSTANCE = new SharedProviderFactory();

    public static SharedProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
