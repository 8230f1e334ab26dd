/*
 * Dagger factory for DateFormatter that needs no dependencies. create hands out the single shared
 * TrackerFactory from InstanceHolder. get calls provideTracker, which calls createMapper and
 * rejects a null result.
 */
package app.viewmodel;

import app.dateformat.DateFormatter;

public final class TrackerFactory implements dagger.internal.Factory {
  @Override
  public DateFormatter get() {
    return provideTracker();
  }

  public static TrackerFactory create() {
    return InstanceHolder.create();
  }

  /**
   * Calls ComponentViewModels.createMapper on every call.
   */
  public static DateFormatter provideTracker() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ComponentViewModels.createMapper());
  }

  public abstract static class InstanceHolder {
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    /**
     * Returns the same instance on every call.
     */
    public static TrackerFactory create() {
      return INSTANCE;
    }
  }
}
