/*
 * Static helpers that set a MapFragment's mapView and viewModelFactory fields directly; each call
 * overwrites whatever the field held before.
 */
package app.map;

import dagger.MembersInjector;
import eu.eldenia.features.map.presentation.map.MapFragment;
import viewmodel.ViewModelFactory;

public abstract class MapFragmentInjector implements MembersInjector<MapFragment> {

	public static void injectPresenter(MapFragment mapPresenter, CartoMapView mapView) {
		mapPresenter.mapView = mapView;
	}

	public static void injectNavigator(MapFragment navigator, ViewModelFactory viewModelFactory) {
		navigator.viewModelFactory = viewModelFactory;
	}

}
