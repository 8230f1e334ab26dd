/*
 * Creates EPOFileManagerImpl objects for Dagger, reading a Context from the Provider on each get;
 * each new manager creates its EPO_FILES folder in its constructor.
 */
package eu.eldenia.app.feature.agps.data.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EPOFileManagerImpl_Factory implements Factory<EPOFileManagerImpl> {
  private final Provider<Context> contextProvider;

  public EPOFileManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EPOFileManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static EPOFileManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new EPOFileManagerImpl_Factory(contextProvider);
  }

  /**
   * Direct construction path that skips the Provider.
   */
  public static EPOFileManagerImpl newInstance(Context context) {
    return new EPOFileManagerImpl(context);
  }
}
