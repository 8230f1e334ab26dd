package app.quicksettings.live2;

import eu.eldenia.app.feature.alarm.depth.SybeDexConverter;
import eu.eldenia.app.feature.alarm.depth.SybeDexManager;

import app.store.ScanEventRepository;

import app.location2.ResourceProvider;

import qp.a_2;

import w7.d_2;

import gadget.GadgetConnectionManager;
import analytics.AnalyticsSink;
import app.settings2.UserSettings;
import app.providers.ServiceModule;
import app.providers.ProviderModule;
import app.providers.StorageModule;
import app.providers.ApiModule;
import app.feature.providers.ValueResolver;

/**
 * Builds a LiveScanQuickSettingsViewModel from twelve providers. Every get() call builds a new
 * view model, because newInstance always constructs one.
 */
public final class SybeDexFactory implements d_2 {
    public final a_2 converterProvider;
    public final a_2 feedbackProvider;
    public final a_2 mapProvider;
    public final a_2 managerProvider;
    public final a_2 prefsProvider;
    public final a_2 settingsProvider;
    public final a_2 soundProvider;
    public final a_2 sonarProvider;
    public final a_2 trackerProvider;
    public final a_2 alarmStoreProvider;
    public final a_2 resourceProvider;
    public final a_2 vibrationProvider;

    /**
     * Parameter order here must match create; the order of the field declarations above does not
     * matter.
     */
    public SybeDexFactory(a_2 sonarProvider, a_2 converterProvider,
                             a_2 managerProvider, a_2 prefsProvider, a_2 settingsProvider,
                             a_2 feedbackProvider, a_2 vibrationProvider,
                             a_2 soundProvider, a_2 trackerProvider, a_2 mapProvider,
                             a_2 alarmStoreProvider, a_2 resourceProvider) {

        this.sonarProvider = sonarProvider;
        this.converterProvider = converterProvider;
        this.managerProvider = managerProvider;
        this.prefsProvider = prefsProvider;
        this.settingsProvider = settingsProvider;
        this.feedbackProvider = feedbackProvider;
        this.vibrationProvider = vibrationProvider;
        this.soundProvider = soundProvider;
        this.trackerProvider = trackerProvider;
        this.mapProvider = mapProvider;
        this.alarmStoreProvider = alarmStoreProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public LiveScanQuickSettingsViewModel get() {
        // The cast, not the field name, sets what each provider must supply: prefsProvider must
        // yield an AnalyticsSink, feedbackProvider a ResourceProvider, mapProvider a
        // ScanEventRepository, and so on. A provider yielding any other type throws
        // ClassCastException here. All twelve providers are queried on every call.
        return newInstance(
                ((GadgetConnectionManager) this.sonarProvider.get()),
                ((SybeDexConverter) this.converterProvider.get()),
                ((SybeDexManager) this.managerProvider.get()),
                ((AnalyticsSink) this.prefsProvider.get()),
                ((UserSettings) this.settingsProvider.get()),
                ((ResourceProvider) this.feedbackProvider.get()),
                ((ServiceModule) this.vibrationProvider.get()),
                ((ProviderModule) this.soundProvider.get()),
                ((StorageModule) this.trackerProvider.get()),
                ((ScanEventRepository) this.mapProvider.get()),
                ((ValueResolver) this.alarmStoreProvider.get()),
                ((ApiModule) this.resourceProvider.get()));
    }

    public static SybeDexFactory create(a_2 sonarProvider, a_2 converterProvider,
                                           a_2 managerProvider, a_2 prefsProvider, a_2 settingsProvider,
                                           a_2 feedbackProvider, a_2 vibrationProvider,
                                           a_2 soundProvider, a_2 trackerProvider, a_2 mapProvider,
                                           a_2 alarmStoreProvider, a_2 resourceProvider) {

        return new SybeDexFactory(sonarProvider, converterProvider, managerProvider, prefsProvider, settingsProvider, feedbackProvider, vibrationProvider, soundProvider, trackerProvider, mapProvider, alarmStoreProvider, resourceProvider);
    }

    /**
     * Arguments pass through in this exact order, so reordering these parameters means reordering
     * the view model constructor call too.
     */
    public static LiveScanQuickSettingsViewModel newInstance(
            GadgetConnectionManager gadgetConnectionManager, SybeDexConverter converter,
            SybeDexManager alarmManager, AnalyticsSink analyticsSink, UserSettings userSettings,
            ResourceProvider resourceProvider, ServiceModule vibrationAlarmManager,
            ProviderModule soundAlarmManager, StorageModule trackerAlarmManager,
            ScanEventRepository mapAlarmManager, ValueResolver alarmStore,
            ApiModule resourceEngine

    ) {

        return new LiveScanQuickSettingsViewModel(gadgetConnectionManager, converter, alarmManager,
                analyticsSink, userSettings, resourceProvider,
                vibrationAlarmManager, soundAlarmManager, trackerAlarmManager,
                mapAlarmManager, alarmStore, resourceEngine);
    }
}
