/*
 * Dagger factory for WaterAreasMapperImpl. get takes a DistanceCalculator from the provider and
 * builds a new mapper on every call, with no caching here. create wraps a provider, and the static
 * newInstance builds a mapper from a given calculator.
 */
package eu.eldenia.app.feature.cidregistry.search.model.mapper;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.search.utils.DistanceCalculator;

import javax.inject.Provider;

public final class WaterAreasMapperImpl_Factory implements Factory<WaterAreasMapperImpl> {
    private final Provider<DistanceCalculator> distanceCalculatorProvider;

    public WaterAreasMapperImpl_Factory(Provider<DistanceCalculator> distanceCalculatorProvider) {
        this.distanceCalculatorProvider = distanceCalculatorProvider;
    }

    @Override
    public WaterAreasMapperImpl get() {
        return newInstance(this.distanceCalculatorProvider.get());
    }

    public static WaterAreasMapperImpl_Factory create(Provider<DistanceCalculator> distanceCalculatorProvider) {
        return new WaterAreasMapperImpl_Factory(distanceCalculatorProvider);
    }

    public static WaterAreasMapperImpl newInstance(DistanceCalculator calculator) {
        return new WaterAreasMapperImpl(calculator);
    }
}
