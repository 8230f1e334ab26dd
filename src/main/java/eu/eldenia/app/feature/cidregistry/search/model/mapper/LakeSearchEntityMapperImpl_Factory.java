/*
 * Dagger factory for LakeSearchEntityMapperImpl. Each get pulls a DistanceCalculator from the
 * provider and builds a new mapper, with no caching here. create wraps a provider, and the static
 * newInstance builds a mapper from a calculator directly.
 */
package eu.eldenia.app.feature.cidregistry.search.model.mapper;

import dagger.internal.Factory;

import eu.eldenia.app.feature.cidregistry.search.utils.DistanceCalculator;

import javax.inject.Provider;

public final class LakeSearchEntityMapperImpl_Factory implements Factory<LakeSearchEntityMapperImpl> {
    private final Provider<DistanceCalculator> distanceCalculatorProvider;

    public LakeSearchEntityMapperImpl_Factory(Provider<DistanceCalculator> distanceCalculatorProvider) {
        this.distanceCalculatorProvider = distanceCalculatorProvider;
    }

    @Override
    public LakeSearchEntityMapperImpl get() {
        return newInstance(this.distanceCalculatorProvider.get());
    }

    public static LakeSearchEntityMapperImpl_Factory create(Provider<DistanceCalculator> distanceCalculatorProvider) {
        return new LakeSearchEntityMapperImpl_Factory(distanceCalculatorProvider);
    }

    public static LakeSearchEntityMapperImpl newInstance(DistanceCalculator calculator) {
        return new LakeSearchEntityMapperImpl(calculator);
    }
}
