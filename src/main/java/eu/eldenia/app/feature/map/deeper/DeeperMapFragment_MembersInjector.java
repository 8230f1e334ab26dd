package eu.eldenia.app.feature.map.deeper;

import dagger.MembersInjector;
import dagger.android.d_2;
import dagger.android.support.g;

import javax.inject.Provider;

import eu.eldenia.map.MapView2;
import viewmodel.ViewModelFactory;

public final class DeeperMapFragment_MembersInjector implements MembersInjector<DeeperMapFragment> {
  private final Provider<d_2<Object>> androidInjectorProvider;

  private final Provider<MapView2> mapViewProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public DeeperMapFragment_MembersInjector(Provider<d_2<Object>> androidInjectorProvider,
      Provider<MapView2> mapViewProvider, Provider<ViewModelFactory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mapViewProvider = mapViewProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DeeperMapFragment> create(
      Provider<d_2<Object>> androidInjectorProvider, Provider<MapView2> mapViewProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new DeeperMapFragment_MembersInjector(androidInjectorProvider, mapViewProvider, factoryProvider);
  }

  @Override
  public void injectMembers(DeeperMapFragment instance) {
    // The android injector is set first, then mapView and factory. Each provider is resolved again
    // on every injection.
    g.a(instance, androidInjectorProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * The fields are assigned directly, so mapView and factory must stay non-private fields of
   * DeeperMapFragment.
   */
  public static void injectMapView(DeeperMapFragment instance, MapView2 mapView) {
    instance.mapView = mapView;
  }

  public static void injectFactory(DeeperMapFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
