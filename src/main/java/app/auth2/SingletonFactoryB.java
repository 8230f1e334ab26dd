/*
 * Produces a new EmptyInputChecker on each get; no dependencies are needed, so a single factory
 * object, created when InstanceHolder is first used, serves all callers.
 */
package app.auth2;

import dagger.internal.Factory;

/** Dagger factory for {@link EmptyInputChecker}. */
public final class SingletonFactoryB implements Factory<EmptyInputChecker> {
  @Override
  public EmptyInputChecker get() {
    return newInstance();
  }

  public static EmptyInputChecker newInstance() {
    return new EmptyInputChecker();
  }

  public static abstract class InstanceHolder {

    public static final SingletonFactoryB INSTANCE = new SingletonFactoryB();

    public static SingletonFactoryB getInstance() {
      return INSTANCE;
    }
  }

  public static SingletonFactoryB getInstance() {
    return InstanceHolder.getInstance();
  }
}
