package app.mirera;

import app.database4.ReplicationManager;

import app.device4.IdProvider;

import app.location2.DateFormatBase;
import app.location2.LocationFormatter;

import maintenance.NetworkAvailabilityTracker;

import app.mapsettings3.MapSettingsProvider;

import app.marksdata.MarksDataRepository;

import bt.i0_2;

import w7.d_2;

public final class MarksPresenterFactory implements d_2 {
    public final qp.a_2 analyticsProvider;
    public final qp.a_2 dispatcherProvider;
    public final qp.a_2 mapProvider;
    public final qp.a_2 repositoryProvider;
    public final qp.a_2 resourcesProvider;
    public final qp.a_2 settingsProvider;
    public final qp.a_2 unitsProvider;
    public final qp.a_2 userProvider;

    /**
     * Field names don't match what they hold. provider goes to dispatcherProvider, provider2 to
     * analyticsProvider, provider3 to userProvider, and so on. get() relies on exactly this
     * assignment.
     */
    public MarksPresenterFactory(qp.a_2 provider,
                              qp.a_2 provider2,
                              qp.a_2 provider3,
                              qp.a_2 provider4,
                              qp.a_2 provider5,
                              qp.a_2 provider6,
                              qp.a_2 provider7,
                              qp.a_2 provider8) {
        this.dispatcherProvider = provider;
        this.analyticsProvider = provider2;
        this.userProvider = provider3;
        this.mapProvider = provider4;
        this.unitsProvider = provider5;
        this.resourcesProvider = provider6;
        this.repositoryProvider = provider7;
        this.settingsProvider = provider8;
    }

    public static MarksPresenterFactory create(qp.a_2 provider,
                                            qp.a_2 provider2,
                                            qp.a_2 provider3,
                                            qp.a_2 provider4,
                                            qp.a_2 provider5,
                                            qp.a_2 provider6,
                                            qp.a_2 provider7,
                                            qp.a_2 provider8) {
        return new MarksPresenterFactory(provider, provider2, provider3, provider4, provider5,
            provider6, provider7, provider8);
    }

    /**
     * Parameter names don't describe their types, so only the types and their order matter.
     */
    public static MarkSyncManager newInstance(i0_2 dispatcher,
                                        MarksDataRepository repository,
                                        LocationFormatter formatter,
                                        ReplicationManager markerField,
                                        DateFormatBase.MillisFormat userFilter,
                                        MapSettingsProvider bundle,
                                        IdProvider listener,
                                        NetworkAvailabilityTracker provider) {
        return new MarkSyncManager(dispatcher, repository, formatter, markerField, userFilter, bundle, listener, provider);
    }

    @Override
    public MarkSyncManager get() {
        // By position the casts are i0_2, MarksDataRepository, LocationFormatter,
        // ReplicationManager, DateFormatBase.MillisFormat, MapSettingsProvider, IdProvider, then
        // NetworkAvailabilityTracker. Reordering the create arguments makes these casts throw
        // ClassCastException.
        return newInstance((i0_2) this.dispatcherProvider.get(), (MarksDataRepository) this.analyticsProvider.get(),
            (LocationFormatter) this.userProvider.get(), (ReplicationManager) this.mapProvider.get(), (DateFormatBase.MillisFormat) this.unitsProvider.get(),
            (MapSettingsProvider) this.resourcesProvider.get(), (IdProvider) this.repositoryProvider.get(), (NetworkAvailabilityTracker) this.settingsProvider.get());
    }
}
