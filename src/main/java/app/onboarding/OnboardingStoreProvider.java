/*
 * Dagger factory for DeeperAppEventBus, with one shared factory instance held by the nested Holder
 * and created when Holder is first loaded. Each get() or create() call returns a new bus, so
 * nothing is shared.
 */
package app.onboarding;

import dagger.internal.Factory;

public final class OnboardingStoreProvider implements Factory<DeeperAppEventBus> {
  public static OnboardingStoreProvider getInstance() {
    return Holder.getInstance();
  }

  public static DeeperAppEventBus create() {
    return new DeeperAppEventBus();
  }

  @Override
  public DeeperAppEventBus get() {
    return create();
  }

  public abstract static class Holder {
    public static final OnboardingStoreProvider instance = new OnboardingStoreProvider();

    public static OnboardingStoreProvider getInstance() {
      return instance;
    }
  }
}
