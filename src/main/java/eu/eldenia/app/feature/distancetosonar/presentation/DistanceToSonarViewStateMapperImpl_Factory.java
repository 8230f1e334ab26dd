/*
 * Builds DistanceToSonarViewStateMapperImpl for Dagger from a DistanceToSonarFormatter and a
 * ResourceProvider. Each get() resolves both providers and calls newInstance. newInstance passes
 * the formatter first and the resource provider second to the mapper constructor.
 */
package eu.eldenia.app.feature.distancetosonar.presentation;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DistanceToSonarViewStateMapperImpl_Factory implements Factory<DistanceToSonarViewStateMapperImpl> {

    /**
     * Declared as DistanceToSonarFormatter rather than DistanceToSonarFormatterImpl, so the mapper
     * receives whatever the graph binds for that type.
     */
    private final Provider<DistanceToSonarFormatter> distanceToSonarFormatterProvider;


    private final Provider<ResourceProvider> resourceProvider;

    public DistanceToSonarViewStateMapperImpl_Factory(
            Provider<DistanceToSonarFormatter> distanceToSonarFormatterProvider,
            Provider<ResourceProvider> resourceProvider) {
        this.distanceToSonarFormatterProvider = distanceToSonarFormatterProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public DistanceToSonarViewStateMapperImpl get() {
        // Builds a new mapper on each call. Whether the formatter and the resource provider are
        // shared depends on their bindings.
        return newInstance(distanceToSonarFormatterProvider.get(), resourceProvider.get());
    }

    public static DistanceToSonarViewStateMapperImpl_Factory create(
            Provider<DistanceToSonarFormatter> distanceToSonarFormatterProvider,
            Provider<ResourceProvider> resourceProvider) {
        return new DistanceToSonarViewStateMapperImpl_Factory(distanceToSonarFormatterProvider,
                resourceProvider);
    }

    public static DistanceToSonarViewStateMapperImpl newInstance(
            DistanceToSonarFormatter distanceToSonarFormatter,
            ResourceProvider resourceProvider) {
        return new DistanceToSonarViewStateMapperImpl(distanceToSonarFormatter, resourceProvider);
    }
}
