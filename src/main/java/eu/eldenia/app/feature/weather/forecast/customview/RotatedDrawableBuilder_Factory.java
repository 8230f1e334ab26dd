/*
 * Builds a RotatedDrawableBuilder from a Context held by a Provider. create() only stores the
 * provider, and get() reads it and passes the Context to newInstance.
 */
package eu.eldenia.app.feature.weather.forecast.customview;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RotatedDrawableBuilder_Factory implements Factory {
  private final Provider contextProvider;

  public RotatedDrawableBuilder_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RotatedDrawableBuilder get() {
    // The provider is read here rather than in the constructor, so each get() uses whatever
    // Context the provider returns at that moment.
    return newInstance((Context) contextProvider.get());
  }

  public static RotatedDrawableBuilder_Factory create(Provider contextProvider) {
    return new RotatedDrawableBuilder_Factory(contextProvider);
  }

  public static RotatedDrawableBuilder newInstance(Context context) {
    return new RotatedDrawableBuilder(context);
  }
}
