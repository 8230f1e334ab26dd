/*
 * Dagger factory for DefaultIntentFactory, with one shared factory instance held by the nested
 * Holder and created when Holder is first loaded. Each get() or create() call returns a new intent
 * factory.
 */
package app.onboarding;

import dagger.internal.Factory;

public final class SessionStoreProvider implements Factory<DefaultIntentFactory> {
  public static SessionStoreProvider getInstance() {
    return Holder.getInstance();
  }

  public static DefaultIntentFactory create() {
    return new DefaultIntentFactory();
  }

  @Override
  public DefaultIntentFactory get() {
    return create();
  }

  public abstract static class Holder {
    public static final SessionStoreProvider instance = new SessionStoreProvider();

    public static SessionStoreProvider getInstance() {
      return instance;
    }
  }
}
