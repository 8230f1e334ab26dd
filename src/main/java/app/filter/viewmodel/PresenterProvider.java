/*
 * Dagger factory for a FilterViewModel that needs no dependencies: get and create build a new view
 * model on each call, while instance returns the one provider held by the nested
 * PresenterSingleton holder.
 */
package app.filter.viewmodel;

import dagger.internal.Factory;

public final class PresenterProvider implements Factory<FilterViewModel> {
  public static PresenterProvider instance() {
    return PresenterSingleton.instance();
  }

  public static FilterViewModel create() {
    return new FilterViewModel();
  }

  @Override
  public FilterViewModel get() {
    return create();
  }

  public abstract static class PresenterSingleton {
    public static final PresenterProvider INSTANCE = new PresenterProvider();

    public static PresenterProvider instance() {
      return INSTANCE;
    }
  }
}
