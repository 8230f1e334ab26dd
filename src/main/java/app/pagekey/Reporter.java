/*
 * Dagger factory that returns a new PageKeyBuilder on every get() or create() call. A single
 * Reporter is kept in the nested holder class and returned by getInstance.
 */
package app.pagekey;

import dagger.internal.Factory;

public final class Reporter implements Factory<PageKeyBuilder> {

  public static Reporter getInstance() {
    return ReporterHolder.getInstance();
  }


  public static PageKeyBuilder create() {
    return new PageKeyBuilder();
  }

  @Override
  public PageKeyBuilder get() {
    return create();
  }

  public abstract static class ReporterHolder {

    public static final Reporter instance = new Reporter();

    public static Reporter getInstance() {
      return instance;
    }


  }
}
