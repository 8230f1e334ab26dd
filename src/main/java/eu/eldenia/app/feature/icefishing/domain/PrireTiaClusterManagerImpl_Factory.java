/*
 * Builds PrireTiaClusterManagerImpl for Dagger from providers of its five collaborators: a
 * ClusteredPrireTiaFactory, the time range, location and depth calculators, and a distance
 * predicate. The constructor and create only store the providers. get resolves one value from each
 * and hands them to newInstance in constructor order.
 */
package eu.eldenia.app.feature.icefishing.domain;

import dagger.internal.Factory;

import eu.eldenia.app.feature.icefishing.data.ClusteredPrireTiaFactory;
import eu.eldenia.app.modules.datasession.cluster.LocationCalculator;

import javax.inject.Provider;

public final class PrireTiaClusterManagerImpl_Factory implements Factory<PrireTiaClusterManagerImpl> {
  /**
   * Held as providers so that resolution waits until get is called.
   */
  private final Provider<ClusteredPrireTiaFactory> factoryProvider;

  private final Provider<TimeRangeCalculator> timeRangeCalculatorProvider;

  /**
   * Which LocationCalculator the manager receives depends entirely on the provider passed in here;
   * the factory itself makes no choice between implementations.
   */
  private final Provider<LocationCalculator> locationCalculatorProvider;

  private final Provider<DepthCalculator> depthCalculatorProvider;

  private final Provider<PrireTiaDistancePredicate> distancePredicateProvider;

  public PrireTiaClusterManagerImpl_Factory(Provider<ClusteredPrireTiaFactory> factoryProvider,
      Provider<TimeRangeCalculator> timeRangeCalculatorProvider,
      Provider<LocationCalculator> locationCalculatorProvider,
      Provider<DepthCalculator> depthCalculatorProvider,
      Provider<PrireTiaDistancePredicate> distancePredicateProvider) {
    this.factoryProvider = factoryProvider;
    this.timeRangeCalculatorProvider = timeRangeCalculatorProvider;
    this.locationCalculatorProvider = locationCalculatorProvider;
    this.depthCalculatorProvider = depthCalculatorProvider;
    this.distancePredicateProvider = distancePredicateProvider;
  }

  @Override
  public PrireTiaClusterManagerImpl get() {
    // Each call builds a new manager with its own empty cache and cluster list, so managers from
    // separate get calls share no cluster state unless their collaborators are shared.
    return newInstance(factoryProvider.get(), timeRangeCalculatorProvider.get(),
        locationCalculatorProvider.get(), depthCalculatorProvider.get(), distancePredicateProvider.get());
  }

  public static PrireTiaClusterManagerImpl_Factory create(
      Provider<ClusteredPrireTiaFactory> factoryProvider,
      Provider<TimeRangeCalculator> timeRangeCalculatorProvider,
      Provider<LocationCalculator> locationCalculatorProvider,
      Provider<DepthCalculator> depthCalculatorProvider,
      Provider<PrireTiaDistancePredicate> distancePredicateProvider) {
    return new PrireTiaClusterManagerImpl_Factory(factoryProvider, timeRangeCalculatorProvider, locationCalculatorProvider, depthCalculatorProvider, distancePredicateProvider);
  }

  /**
   * Constructs the manager directly from the given collaborators, without going through providers.
   */
  public static PrireTiaClusterManagerImpl newInstance(ClusteredPrireTiaFactory factory,
      TimeRangeCalculator timeRangeCalculator, LocationCalculator locationCalculator,
      DepthCalculator depthCalculator, PrireTiaDistancePredicate distancePredicate) {
    return new PrireTiaClusterManagerImpl(factory, timeRangeCalculator, locationCalculator, depthCalculator, distancePredicate);
  }
}
