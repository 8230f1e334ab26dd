/*
 * Creates a WaterInfoMiddleware from four providers: coroutine scope, depth sample repository,
 * location source and contests repository, matched to the constructor parameters by position.
 * Nothing is resolved until get(). That method calls each provider once, casts the results and
 * passes them to newInstance(), so every get() yields a new middleware.
 */
package app.middleware;

import app.location5.LocationSource;
import kotlinx.coroutines.CoroutineScope;
import app.contests.domain.ContestsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import sonar.repository.DepthSampleRepository;

public final class ProviderFactoryC implements Factory {
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;
    public final Provider fourthDependency;

    public ProviderFactoryC(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
    }

    public static ProviderFactoryC create(Provider firstDependency, Provider secondDependency, Provider thirdDependency, Provider fourthDependency) {
        return new ProviderFactoryC(firstDependency, secondDependency, thirdDependency, fourthDependency);
    }

    public static WaterInfoMiddleware newInstance(CoroutineScope dispatchers, DepthSampleRepository depthSampleRepository, LocationSource locationSource, ContestsRepository contestsRepository) {
        return new WaterInfoMiddleware(dispatchers, depthSampleRepository, locationSource, contestsRepository);
    }

    @Override
    public WaterInfoMiddleware get() {
        // Passing these providers to create() in the wrong order still compiles. It fails only
        // here, with ClassCastException, unless the supplied object also implements the expected
        // type.
        return newInstance((CoroutineScope) this.firstDependency.get(), (DepthSampleRepository) this.secondDependency.get(), (LocationSource) this.thirdDependency.get(), (ContestsRepository) this.fourthDependency.get());
    }
}
