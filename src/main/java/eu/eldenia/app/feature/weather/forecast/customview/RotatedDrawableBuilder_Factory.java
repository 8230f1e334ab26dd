package eu.eldenia.app.feature.weather.forecast.customview;

import android.content.Context;

import qp.a_2;

import w7.d_2;

public final class RotatedDrawableBuilder_Factory implements d_2 {
  private final a_2 contextProvider;

  public RotatedDrawableBuilder_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Fetches the context on every call, so each builder is bound to whatever context the provider
   * yields at that moment.
   */
  @Override
  public RotatedDrawableBuilder get() {
    return newInstance((Context) contextProvider.get());
  }

  public static RotatedDrawableBuilder_Factory create(a_2 contextProvider) {
    return new RotatedDrawableBuilder_Factory(contextProvider);
  }

  public static RotatedDrawableBuilder newInstance(Context context) {
    return new RotatedDrawableBuilder(context);
  }
}
