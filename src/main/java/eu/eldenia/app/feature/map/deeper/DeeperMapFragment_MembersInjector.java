/*
 * Fills the injectable fields of a DeeperMapFragment after it has been created. injectMembers
 * resolves three providers. It sets the Android injector through DaggerFragment's own injector,
 * then writes the map view and the view model factory into the fragment's fields. The static
 * injectMapView and injectFactory methods each set one field and can be called on their own.
 * Providers are resolved on every injectMembers call, so injecting the same fragment twice assigns
 * whatever the providers return at that moment.
 */
package eu.eldenia.app.feature.map.deeper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import eu.eldenia.map.MapView2;
import viewmodel.ViewModelFactory;

public final class DeeperMapFragment_MembersInjector implements MembersInjector<DeeperMapFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<MapView2> mapViewProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public DeeperMapFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<MapView2> mapViewProvider, Provider<ViewModelFactory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mapViewProvider = mapViewProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DeeperMapFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<MapView2> mapViewProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return new DeeperMapFragment_MembersInjector(androidInjectorProvider, mapViewProvider, factoryProvider);
  }

  @Override
  public void injectMembers(DeeperMapFragment instance) {
    // The inherited DaggerFragment field is injected first, then the fragment's own fields. The
    // fragment must be injected before it reads mapView or factory.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMapView(instance, mapViewProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectMapView(DeeperMapFragment instance, MapView2 mapView) {
    instance.mapView = mapView;
  }

  public static void injectFactory(DeeperMapFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
