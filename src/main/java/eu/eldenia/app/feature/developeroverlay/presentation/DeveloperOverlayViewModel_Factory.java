/*
 * Builds DeveloperOverlayViewModel instances for Dagger from three dependencies: the overlay-data
 * interactor, the overlay-visibility interactor and a LocationSource for the phone position.
 * create() and the constructor only keep the providers, and nothing is resolved until get(). get()
 * pulls one value from each provider and hands them to newInstance, which calls the view model
 * constructor. newInstance can also be called with ready values, skipping the providers.
 */
package eu.eldenia.app.feature.developeroverlay.presentation;

import app.location5.LocationSource;

import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractor;
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeveloperOverlayViewModel_Factory implements Factory<DeveloperOverlayViewModel> {

    private final Provider<ObserveDeveloperOverlayDataInteractor> observeDeveloperOverlayDataProvider;
    private final Provider<ObserveDeveloperOverlayVisibilityInteractor> observeDeveloperOverlayVisibilityProvider;
    /**
     * Supplies the LocationSource that reaches the view model's third constructor parameter,
     * phoneLocation.
     */
    private final Provider<LocationSource> phoneLocationProvider;


    public DeveloperOverlayViewModel_Factory(
            Provider<ObserveDeveloperOverlayDataInteractor> observeDeveloperOverlayDataProvider,
            Provider<ObserveDeveloperOverlayVisibilityInteractor> observeDeveloperOverlayVisibilityProvider,
            Provider<LocationSource> phoneLocationProvider) {
        this.observeDeveloperOverlayDataProvider = observeDeveloperOverlayDataProvider;
        this.observeDeveloperOverlayVisibilityProvider = observeDeveloperOverlayVisibilityProvider;
        this.phoneLocationProvider = phoneLocationProvider;
    }


    /**
     * Each call asks all three providers again and builds a new view model. Whether the
     * interactors are shared between calls depends on how their providers are bound, not on this
     * factory.
     */
    @Override
    public DeveloperOverlayViewModel get() {
        return newInstance(
                observeDeveloperOverlayDataProvider.get(),
                observeDeveloperOverlayVisibilityProvider.get(),
                phoneLocationProvider.get());
    }

    public static DeveloperOverlayViewModel_Factory create(
            Provider<ObserveDeveloperOverlayDataInteractor> observeDeveloperOverlayDataProvider,
            Provider<ObserveDeveloperOverlayVisibilityInteractor> observeDeveloperOverlayVisibilityProvider,
            Provider<LocationSource> phoneLocationProvider) {
        return new DeveloperOverlayViewModel_Factory(observeDeveloperOverlayDataProvider,
                observeDeveloperOverlayVisibilityProvider,
                phoneLocationProvider);
    }

    public static DeveloperOverlayViewModel newInstance(
            ObserveDeveloperOverlayDataInteractor observeDeveloperOverlayDataInteractor,
            ObserveDeveloperOverlayVisibilityInteractor observeDeveloperOverlayVisibilityInteractor,
            LocationSource phoneLocation) {
        // Argument order must match the view model constructor: data interactor, visibility
        // interactor, then location source.
        return new DeveloperOverlayViewModel(observeDeveloperOverlayDataInteractor,
                observeDeveloperOverlayVisibilityInteractor,
                phoneLocation);
    }
}
