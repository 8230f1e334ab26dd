/*
 * Dagger factory for DistanceCalculatorImpl: it holds a provider for the formatter, and each get()
 * pulls a formatter and builds a new calculator through newInstance.
 */
package eu.eldenia.app.feature.cidregistry.search.utils;

import dagger.internal.Factory;

import eu.eldenia.app.utils.formatter.DistanceFormatter;

import javax.inject.Provider;

public final class DistanceCalculatorImpl_Factory implements Factory<DistanceCalculatorImpl> {
    private final Provider<DistanceFormatter> distanceFormatterProvider;

    public DistanceCalculatorImpl_Factory(Provider<DistanceFormatter> distanceFormatterProvider) {
        this.distanceFormatterProvider = distanceFormatterProvider;
    }

    @Override
    public DistanceCalculatorImpl get() {
        return newInstance(distanceFormatterProvider.get());
    }

    /**
     * Static entry point that only wraps the provider; the same provider is then queried on every
     * later get() call.
     */
    public static DistanceCalculatorImpl_Factory create(Provider<DistanceFormatter> distanceFormatterProvider) {
        return new DistanceCalculatorImpl_Factory(distanceFormatterProvider);
    }

    public static DistanceCalculatorImpl newInstance(DistanceFormatter distanceFormatter) {
        return new DistanceCalculatorImpl(distanceFormatter);
    }
}
