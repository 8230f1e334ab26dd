/*
 * Stateless factory that creates a new EmailFetcher per get call; getInstance delegates to
 * InstanceHolder, whose static field holds the one shared factory.
 */
package app.auth2;

import dagger.internal.Factory;

/** Dagger factory for {@link EmailFetcher}. */
public final class SingletonFactoryD implements Factory<EmailFetcher> {
  @Override
  public EmailFetcher get() {
    return newInstance();
  }

  /**
   * Takes no arguments because EmailFetcher is built with its no-argument constructor.
   */
  public static EmailFetcher newInstance() {
    return new EmailFetcher();
  }

  public static abstract class InstanceHolder {

    public static final SingletonFactoryD INSTANCE = new SingletonFactoryD();

    public static SingletonFactoryD getInstance() {
      return INSTANCE;
    }
  }

  public static SingletonFactoryD getInstance() {
    return InstanceHolder.getInstance();
  }
}
