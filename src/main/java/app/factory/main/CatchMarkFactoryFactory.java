/*
 * Builds CatchMarkFactory objects for a Dagger graph. The constructor stores five providers, and
 * each get() call pulls one value from each provider and hands the five values to newInstance,
 * which calls the CatchMarkFactory constructor. create only wraps this class's constructor.
 * newInstance lets code that already holds the five values build the object without going through
 * providers.
 */
package app.factory.main;

import app.device4.IdProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.location2.DateFormatBase;
import app.location2.LocationFormatter;
import maintenance.NetworkAvailabilityTracker;
import markrepository.MarksRepository;

/**
 * Produces CatchMarkFactory from the repository, the id provider, the
 * location formatter, the millisecond format and the network tracker, in that order.
 */
public final class CatchMarkFactoryFactory implements Factory<CatchMarkFactory> {
    /**
     * These public final provider fields are read only by get(), each once per call, and nothing
     * here checks them for null.
     */
    public final Provider<MarksRepository> catchRepositorySource;
    public final Provider<IdProvider> idProviderSource;
    public final Provider<LocationFormatter> locationFormatterSource;
    public final Provider<DateFormatBase.MillisFormat> millisFormatSource;
    public final Provider<NetworkAvailabilityTracker> networkTrackerSource;

    public CatchMarkFactoryFactory(Provider<MarksRepository> catchRepositorySource, Provider<IdProvider> idProviderSource, Provider<LocationFormatter> locationFormatterSource, Provider<DateFormatBase.MillisFormat> millisFormatSource, Provider<NetworkAvailabilityTracker> networkTrackerSource) {
        this.catchRepositorySource = catchRepositorySource;
        this.idProviderSource = idProviderSource;
        this.locationFormatterSource = locationFormatterSource;
        this.millisFormatSource = millisFormatSource;
        this.networkTrackerSource = networkTrackerSource;
    }

    /**
     * Equivalent to the constructor. A null provider is accepted here and only shows up as a
     * NullPointerException when get() calls it.
     */
    public static CatchMarkFactoryFactory create(Provider<MarksRepository> catchRepositorySource, Provider<IdProvider> idProviderSource, Provider<LocationFormatter> locationFormatterSource, Provider<DateFormatBase.MillisFormat> millisFormatSource, Provider<NetworkAvailabilityTracker> networkTrackerSource) {
        return new CatchMarkFactoryFactory(catchRepositorySource, idProviderSource, locationFormatterSource, millisFormatSource, networkTrackerSource);
    }

    public static CatchMarkFactory newInstance(MarksRepository catchRepository, IdProvider idProvider, LocationFormatter locationFormatter, DateFormatBase.MillisFormat millisFormat, NetworkAvailabilityTracker networkAvailabilityTracker) {
        return new CatchMarkFactory(catchRepository, idProvider, locationFormatter, millisFormat, networkAvailabilityTracker);
    }

    @Override
    public CatchMarkFactory get() {
        // Provider order matches the constructor's parameter order. Nothing is cached, so whether
        // two get() calls share a repository or tracker depends entirely on how each provider is
        // bound.
        return newInstance(this.catchRepositorySource.get(), this.idProviderSource.get(), this.locationFormatterSource.get(), this.millisFormatSource.get(), this.networkTrackerSource.get());
    }
}
