/*
 * Supplies the phone's LocationHolder to Dagger by delegating to providePhoneLocationHolder on
 * DistanceToSonarModule's companion, which builds it from a LocationCalculationHelper. Each get()
 * resolves the helper provider and passes the result through the static method, which also rejects
 * a null result.
 */
package eu.eldenia.app.feature.distancetosonar.di;

import eu.eldenia.app.feature.distancetosonar.data.LocationCalculationHelper;
import eu.eldenia.app.feature.distancetosonar.data.LocationHolder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DistanceToSonarModule_Companion_ProvidePhoneLocationHolderFactory implements Factory<LocationHolder> {

    private final Provider<LocationCalculationHelper> locationCalculationHelperProvider;

    public DistanceToSonarModule_Companion_ProvidePhoneLocationHolderFactory(Provider<LocationCalculationHelper> locationCalculationHelperProvider) {
        this.locationCalculationHelperProvider = locationCalculationHelperProvider;
    }

    @Override
    public LocationHolder get() {
        return providePhoneLocationHolder(locationCalculationHelperProvider.get());
    }

    public static DistanceToSonarModule_Companion_ProvidePhoneLocationHolderFactory create(
            Provider<LocationCalculationHelper> locationCalculationHelperProvider) {
        return new DistanceToSonarModule_Companion_ProvidePhoneLocationHolderFactory(locationCalculationHelperProvider);
    }

    public static LocationHolder providePhoneLocationHolder(LocationCalculationHelper locationCalculationHelper) {
        // checkNotNullFromProvides throws a NullPointerException if the companion method returns
        // null, so callers of get() never receive a null holder.
        return Preconditions.checkNotNullFromProvides(DistanceToSonarModule.Companion.providePhoneLocationHolder(locationCalculationHelper));
    }
}
