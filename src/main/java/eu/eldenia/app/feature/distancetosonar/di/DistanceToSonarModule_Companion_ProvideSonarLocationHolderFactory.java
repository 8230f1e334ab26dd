/*
 * Supplies the sonar's LocationHolder to Dagger by calling provideSonarLocationHolder on
 * DistanceToSonarModule's companion with a LocationCalculationHelper. Each get() resolves the
 * helper provider and routes it through the static method, which also refuses a null holder.
 */
package eu.eldenia.app.feature.distancetosonar.di;

import eu.eldenia.app.feature.distancetosonar.data.LocationCalculationHelper;
import eu.eldenia.app.feature.distancetosonar.data.LocationHolder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DistanceToSonarModule_Companion_ProvideSonarLocationHolderFactory implements Factory<LocationHolder> {

    private final Provider<LocationCalculationHelper> locationCalculationHelperProvider;

    public DistanceToSonarModule_Companion_ProvideSonarLocationHolderFactory(Provider<LocationCalculationHelper> locationCalculationHelperProvider) {
        this.locationCalculationHelperProvider = locationCalculationHelperProvider;
    }

    @Override
    public LocationHolder get() {
        return provideSonarLocationHolder(locationCalculationHelperProvider.get());
    }

    public static DistanceToSonarModule_Companion_ProvideSonarLocationHolderFactory create(
            Provider<LocationCalculationHelper> locationCalculationHelperProvider) {
        return new DistanceToSonarModule_Companion_ProvideSonarLocationHolderFactory(locationCalculationHelperProvider);
    }

    public static LocationHolder provideSonarLocationHolder(LocationCalculationHelper locationCalculationHelper) {
        // If the companion method returns null, checkNotNullFromProvides throws a
        // NullPointerException here instead of letting a null holder reach the distance
        // calculator.
        return Preconditions.checkNotNullFromProvides(DistanceToSonarModule.Companion.provideSonarLocationHolder(locationCalculationHelper));
    }
}
