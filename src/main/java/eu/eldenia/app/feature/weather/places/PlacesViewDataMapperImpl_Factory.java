package eu.eldenia.app.feature.weather.places;

import android.content.Context;

import qp.a_2;

import w7.d_2;

public final class PlacesViewDataMapperImpl_Factory implements d_2 {
  private final a_2 contextProvider;

  public PlacesViewDataMapperImpl_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call pulls the context again and builds a separate mapper. Nothing is cached here.
   */
  @Override
  public PlacesViewDataMapperImpl get() {
    return newInstance((Context) contextProvider.get());
  }

  public static PlacesViewDataMapperImpl_Factory create(a_2 contextProvider) {
    return new PlacesViewDataMapperImpl_Factory(contextProvider);
  }

  public static PlacesViewDataMapperImpl newInstance(Context context) {
    return new PlacesViewDataMapperImpl(context);
  }
}
