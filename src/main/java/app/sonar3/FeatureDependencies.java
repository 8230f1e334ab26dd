/*
 * Dagger factory that builds a ScanController from eighteen injected providers. The constructor
 * and create only store the providers; get() calls each one, casts the raw result to the type
 * newInstance expects and passes them in fixed positional order. Field names do not describe what
 * they supply, so the order in get() alone ties each provider to its ScanController argument.
 */
package app.sonar3;

import kotlinx.coroutines.CoroutineDispatcher;
import database.ScanSessionDatabaseProvider;
import app.agreement2.AgreementStatus;
import app.network2.ApplicationInfo2;
import app.device4.DeviceUuidSource;
import app.location5.LocationSource;
import app.sonar.SonarDataSender;
import app.network5.NetworkTask;
import app.network5.ScanFunction;
import app.scan.delete.ScanRemoveAction;
import app.data.LocalRepository;
import gadget.GadgetConnectionManager;
import eu.eldenia.app.feature.icefishing.domain.IceHolesClusteringHelper;
import eu.eldenia.features.bathymetry.DepthFilter;
import l9.GpsSource;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FeatureDependencies implements Factory {

    /**
     * Supplies the first CoroutineDispatcher, passed as io.
     */
    public final Provider iceHolesProvider;
    /**
     * Supplies the second CoroutineDispatcher, passed as mainDispatcher.
     */
    public final Provider secondProvider;
    /**
     * Supplies the third CoroutineDispatcher, passed as dispatcher.
     */
    public final Provider thirdProvider;
    /**
     * Supplies the DepthFilter.
     */
    public final Provider depthFilterProvider;
    /**
     * Supplies the ScanSessionDatabaseProvider.
     */
    public final Provider bathymetryProvider;
    /**
     * Supplies the AgreementStatus.
     */
    public final Provider clusteringProvider;
    /**
     * Supplies the ApplicationInfo2.
     */
    public final Provider mapProvider;
    /**
     * Supplies the DeviceUuidSource.
     */
    public final Provider trackProvider;
    /**
     * Supplies the LocationSource passed as phoneLocationSource.
     */
    public final Provider pointProvider;
    /**
     * Supplies the SonarDataSender.
     */
    public final Provider catchProvider;
    /**
     * Supplies the NetworkTask.
     */
    public final Provider sonarProvider;
    /**
     * Supplies the ScanFunction.
     */
    public final Provider lureProvider;
    /**
     * Supplies the ScanRemoveAction.
     */
    public final Provider tideProvider;
    /**
     * Supplies the LocalRepository.
     */
    public final Provider weatherProvider;
    /**
     * Supplies the GadgetConnectionManager.
     */
    public final Provider settingsProvider;
    /**
     * Supplies the second LocationSource, passed as locationSource.
     */
    public final Provider depthProvider;
    /**
     * Supplies the IceHolesClusteringHelper.
     */
    public final Provider helperProvider;
    /**
     * Supplies the GpsSource.
     */
    public final Provider analyticsProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public FeatureDependencies(
            Provider iceHolesProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider depthFilterProvider,
            Provider bathymetryProvider,
            Provider clusteringProvider,
            Provider mapProvider,
            Provider trackProvider,
            Provider pointProvider,
            Provider catchProvider,
            Provider sonarProvider,
            Provider lureProvider,
            Provider tideProvider,
            Provider weatherProvider,
            Provider settingsProvider,
            Provider depthProvider,
            Provider helperProvider,
            Provider analyticsProvider) {
        this.iceHolesProvider = iceHolesProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.depthFilterProvider = depthFilterProvider;
        this.bathymetryProvider = bathymetryProvider;
        this.clusteringProvider = clusteringProvider;
        this.mapProvider = mapProvider;
        this.trackProvider = trackProvider;
        this.pointProvider = pointProvider;
        this.catchProvider = catchProvider;
        this.sonarProvider = sonarProvider;
        this.lureProvider = lureProvider;
        this.tideProvider = tideProvider;
        this.weatherProvider = weatherProvider;
        this.settingsProvider = settingsProvider;
        this.depthProvider = depthProvider;
        this.helperProvider = helperProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Takes the providers in the same order as the constructor, which get() relies on.
     */
    public static FeatureDependencies create(
            Provider iceHolesProvider,
            Provider secondProvider,
            Provider thirdProvider,
            Provider depthFilterProvider,
            Provider bathymetryProvider,
            Provider clusteringProvider,
            Provider mapProvider,
            Provider trackProvider,
            Provider pointProvider,
            Provider catchProvider,
            Provider sonarProvider,
            Provider lureProvider,
            Provider tideProvider,
            Provider weatherProvider,
            Provider settingsProvider,
            Provider depthProvider,
            Provider helperProvider,
            Provider analyticsProvider) {
        return new FeatureDependencies(
                iceHolesProvider,
                secondProvider,
                thirdProvider,
                depthFilterProvider,
                bathymetryProvider,
                clusteringProvider,
                mapProvider,
                trackProvider,
                pointProvider,
                catchProvider,
                sonarProvider,
                lureProvider,
                tideProvider,
                weatherProvider,
                settingsProvider,
                depthProvider,
                helperProvider,
                analyticsProvider);
    }

    /**
     * Arguments are positional; the three dispatchers share one type and so do the two location
     * sources, so swapping any of them still compiles.
     */
    public static ScanController newInstance(
            CoroutineDispatcher io,
            CoroutineDispatcher mainDispatcher,
            CoroutineDispatcher dispatcher,
            DepthFilter depthFilter,
            ScanSessionDatabaseProvider scanSessionDatabaseProvider,
            AgreementStatus agreementStatus,
            ApplicationInfo2 applicationInfo,
            DeviceUuidSource deviceUuidSource,
            LocationSource phoneLocationSource,
            SonarDataSender sonarDataSender,
            NetworkTask networkTask,
            ScanFunction scanFunction,
            ScanRemoveAction scanRemoveAction,
            LocalRepository localRepository,
            GadgetConnectionManager gadgetConnectionManager,
            LocationSource locationSource,
            IceHolesClusteringHelper iceHolesClusteringHelper,
            GpsSource gpsSource) {
        return new ScanController(
                io,
                mainDispatcher,
                dispatcher,
                depthFilter,
                scanSessionDatabaseProvider,
                agreementStatus,
                applicationInfo,
                deviceUuidSource,
                phoneLocationSource,
                sonarDataSender,
                networkTask,
                scanFunction,
                scanRemoveAction,
                localRepository,
                gadgetConnectionManager,
                locationSource,
                iceHolesClusteringHelper, gpsSource);
    }

    @Override
    public ScanController get() {
        // Calls every provider on each get(), so whether dependencies are shared between
        // ScanControllers depends on those providers; a wrong type fails with ClassCastException.
        return newInstance(
                (CoroutineDispatcher) iceHolesProvider.get(),
                (CoroutineDispatcher) secondProvider.get(),
                (CoroutineDispatcher) thirdProvider.get(),
                (DepthFilter) depthFilterProvider.get(),
                (ScanSessionDatabaseProvider) bathymetryProvider.get(),
                (AgreementStatus) clusteringProvider.get(),
                (ApplicationInfo2) mapProvider.get(),
                (DeviceUuidSource) trackProvider.get(),
                (LocationSource) pointProvider.get(),
                (SonarDataSender) catchProvider.get(),
                (NetworkTask) sonarProvider.get(),
                (ScanFunction) lureProvider.get(),
                (ScanRemoveAction) tideProvider.get(),
                (LocalRepository) weatherProvider.get(),
                (GadgetConnectionManager) settingsProvider.get(),
                (LocationSource) depthProvider.get(),
                (IceHolesClusteringHelper) helperProvider.get(),
                (GpsSource) analyticsProvider.get());
    }
}
