package eu.eldenia.app.feature.icefishing.injection;

import dagger.Binds;
import dagger.Module;

import eu.eldenia.app.feature.icefishing.data.location.CentroidLocationCalculator;
import eu.eldenia.app.feature.icefishing.data.location.FirstPointLocationCalculator;
import eu.eldenia.app.feature.icefishing.domain.AverageDepthCalculator;
import eu.eldenia.app.feature.icefishing.domain.DepthCalculator;
import eu.eldenia.app.feature.icefishing.domain.IceFishingManager;
import eu.eldenia.app.feature.icefishing.domain.IceFishingManagerImpl;
import eu.eldenia.app.feature.icefishing.domain.PrireTiaClusterManagerImpl;
import eu.eldenia.app.feature.icefishing.domain.PrireTiaDistancePredicate;
import eu.eldenia.app.feature.icefishing.domain.PrireTiaDistancePredicateImpl;
import eu.eldenia.app.feature.icefishing.domain.TimeRangeCalculator;
import eu.eldenia.app.feature.icefishing.domain.TimeRangeCalculatorImpl;
import eu.eldenia.app.feature.icefishing.injection.qualifier.CentroidLocation;
import eu.eldenia.app.feature.icefishing.injection.qualifier.FirstPointLocation;
import eu.eldenia.app.feature.icefishing.repository.PrireTiaRepositoryImpl;
import eu.eldenia.app.feature.icefishing.repository.LocalPrireTiaDataSource;
import eu.eldenia.app.modules.datasession.domain.ClusterManager;
import eu.eldenia.app.modules.datasession.domain.LocationCalculator;
import eu.eldenia.app.modules.datasession.datasource.PrireTiaDataSource;
import eu.eldenia.app.modules.datasession.repository.PrireTiaRepository;

/**
 * Dagger bindings for the ice fishing feature.
 */
@Module
public abstract class IceFishingModule {
    private IceFishingModule() {
    }

    /**
     * Provide AverageDepthCalculator instance when DepthCalculator interface called, and inject it.
     *
     * @param averageDepthCalculator instance of AverageDepthCalculator
     */
    @Binds
    public abstract DepthCalculator bindAverageDepthCalculator(AverageDepthCalculator averageDepthCalculator);

    /**
     * Provide IceFishingManagerImpl instance when IceFishingManager interface called, and inject it.
     *
     * @param iceFishingManager instance of IceFishingManagerImpl
     */
    @Binds
    public abstract IceFishingManager bindIceFishingManager(IceFishingManagerImpl iceFishingManager);

    /**
     * Provide PrireTiaClusterManagerImpl instance when ClusterManager interface called, and inject it.
     *
     * @param prireTiaManager instance of PrireTiaClusterManagerImpl
     */
    @Binds
    public abstract ClusterManager bindPrireTiaManager(PrireTiaClusterManagerImpl prireTiaManager);

    /**
     * Provide PrireTiaRepositoryImpl instance when PrireTiaRepository interface called, and inject it.
     *
     * @param prireTiaRepository instance of PrireTiaRepositoryImpl
     */
    @Binds
    public abstract PrireTiaRepository bindPrireTiaRepository(PrireTiaRepositoryImpl prireTiaRepository);

    /**
     * Provide LocalPrireTiaDataSource instance when PrireTiaDataSource interface called, and inject it.
     *
     * @param prireTiaDataSource instance of LocalPrireTiaDataSource
     */
    @Binds
    public abstract PrireTiaDataSource bindPrireTiaDataSource(LocalPrireTiaDataSource prireTiaDataSource);

    /**
     * Provide FirstPointLocationCalculator instance when LocationCalculator interface called, and inject it.
     *
     * @param firstPointLocationCalculator instance of FirstPointLocationCalculator
     */
    @Binds
    @FirstPointLocation
    public abstract LocationCalculator bindPrireTiaFirstPointLocationCalculator(
        FirstPointLocationCalculator firstPointLocationCalculator);

    /**
     * Provide CentroidLocationCalculator instance when LocationCalculator interface called, and inject it.
     *
     * @param centroidLocationCalculator instance of CentroidLocationCalculator
     */
    @Binds
    @CentroidLocation
    public abstract LocationCalculator bindPrireTiaCentroidLocationCalculator(
        CentroidLocationCalculator centroidLocationCalculator);

    /**
     * Provide TimeRangeCalculatorImpl instance when TimeRangeCalculator interface called, and inject it.
     *
     * @param timeRangeCalculator instance of TimeRangeCalculatorImpl
     */
    @Binds
    public abstract TimeRangeCalculator bindTimeRangeCalculator(TimeRangeCalculatorImpl timeRangeCalculator);

    /**
     * Provide PrireTiaDistancePredicateImpl instance when PrireTiaDistancePredicate interface called, and inject it.
     *
     * @param distancePredicate instance of PrireTiaDistancePredicateImpl
     */
    @Binds
    public abstract PrireTiaDistancePredicate bindPrireTiaDistancePredicate(
        PrireTiaDistancePredicateImpl distancePredicate);
}
