/*
 * Creates PlacesViewDataMapperImpl objects from a Context. get() fetches the Context from the
 * stored provider each time and builds a new mapper through newInstance, which callers can also
 * use directly with a Context.
 */
package eu.eldenia.app.feature.weather.places;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PlacesViewDataMapperImpl_Factory implements Factory {
  private final Provider contextProvider;

  public PlacesViewDataMapperImpl_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlacesViewDataMapperImpl get() {
    return newInstance((Context) contextProvider.get());
  }

  public static PlacesViewDataMapperImpl_Factory create(Provider contextProvider) {
    return new PlacesViewDataMapperImpl_Factory(contextProvider);
  }

  public static PlacesViewDataMapperImpl newInstance(Context context) {
    return new PlacesViewDataMapperImpl(context);
  }
}
