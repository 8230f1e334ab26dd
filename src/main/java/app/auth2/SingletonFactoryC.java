/*
 * Returns a new ControlSessionStarter from every get; the factory has no state, so getInstance
 * always hands out the single object in InstanceHolder, built when that holder class initialises.
 */
package app.auth2;

import dagger.internal.Factory;

/** Dagger factory for {@link ControlSessionStarter}. */
public final class SingletonFactoryC implements Factory<ControlSessionStarter> {
  @Override
  public ControlSessionStarter get() {
    return newInstance();
  }

  public static ControlSessionStarter newInstance() {
    return new ControlSessionStarter();
  }

  public static abstract class InstanceHolder {

    public static final SingletonFactoryC INSTANCE = new SingletonFactoryC();

    public static SingletonFactoryC getInstance() {
      return INSTANCE;
    }
  }

  public static SingletonFactoryC getInstance() {
    return InstanceHolder.getInstance();
  }
}
