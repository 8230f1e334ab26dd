/*
 * Dagger factory for MapViewModel. getInstance hands out one shared factory held in
 * InstanceHolder, and every get() or createPresenter call builds a fresh MapViewModel with no
 * arguments.
 */
package app.map;

import dagger.internal.Factory;
import eu.eldenia.features.map.presentation.map.MapViewModel;

public final class MapPresenterFactory implements Factory<MapViewModel> {

    public static MapPresenterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static MapViewModel createPresenter() {
        return new MapViewModel();
    }

    @Override
    public MapViewModel get() {
        return createPresenter();
    }

    /**
     * The shared instance is created when this nested class is first initialised, such as on the
     * first getInstance call.
     */
    public abstract static class InstanceHolder {

        public static final MapPresenterFactory
                instance = new MapPresenterFactory();

        public static MapPresenterFactory getInstance() {
            return instance;
        }
    }
}
