/*
 * Supplies DistanceToSonarCalculatorImpl objects to Dagger, each built from two LocationHolder
 * values: one for the sonar and one for the phone. get() resolves both providers and passes them
 * on through newInstance.
 */
package eu.eldenia.app.feature.distancetosonar.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DistanceToSonarCalculatorImpl_Factory implements Factory<DistanceToSonarCalculatorImpl> {

    /**
     * Both fields have the same type, so nothing in the type separates sonar from phone. Only
     * their position in the constructor and in newInstance keeps the roles apart.
     */
    private final Provider<LocationHolder> sonarLocationHolderProvider;

    private final Provider<LocationHolder> phoneLocationHolderProvider;

    public DistanceToSonarCalculatorImpl_Factory(
            Provider<LocationHolder> sonarLocationHolderProvider,
            Provider<LocationHolder> phoneLocationHolderProvider) {
        this.sonarLocationHolderProvider = sonarLocationHolderProvider;
        this.phoneLocationHolderProvider = phoneLocationHolderProvider;
    }


    @Override
    public DistanceToSonarCalculatorImpl get() {
        return newInstance(
                sonarLocationHolderProvider.get(),
                phoneLocationHolderProvider.get());
    }

    public static DistanceToSonarCalculatorImpl_Factory create(
            Provider<LocationHolder> sonarLocationHolderProvider,
            Provider<LocationHolder> phoneLocationHolderProvider) {
        return new DistanceToSonarCalculatorImpl_Factory(
                sonarLocationHolderProvider,
                phoneLocationHolderProvider);
    }

    public static DistanceToSonarCalculatorImpl newInstance(
            LocationHolder sonarLocationHolder,
            LocationHolder phoneLocationHolder) {
        // The sonar holder goes first and the phone holder second. Swapping them would reverse the
        // two roles in the calculator without any compile error.
        return new DistanceToSonarCalculatorImpl(sonarLocationHolder, phoneLocationHolder);
    }
}
