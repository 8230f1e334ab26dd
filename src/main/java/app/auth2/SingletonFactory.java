/*
 * Provides ValidateEmailUseCase instances, which need no dependencies; the factory itself is one
 * shared object held in InstanceHolder, while each get builds a new use case.
 */
package app.auth2;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<ValidateEmailUseCase> {
  @Override
  public ValidateEmailUseCase get() {
    return newInstance();
  }

  public static abstract class InstanceHolder {

    public static final SingletonFactory INSTANCE = new SingletonFactory();

    public static SingletonFactory getInstance() {
      return INSTANCE;
    }
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ValidateEmailUseCase newInstance() {
    return new ValidateEmailUseCase();
  }
}
