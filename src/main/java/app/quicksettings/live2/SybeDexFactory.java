/*
 * Dagger factory that builds a LiveScanQuickSettingsViewModel from twelve providers. The
 * constructor stores the providers. get reads each provider once per call and casts the value to
 * the matching newInstance parameter type, and newInstance hands all twelve to the view model
 * constructor in that same order. Each get call therefore produces a new view model. The pairing
 * of field and cast type in get decides which value reaches which parameter, not the field names.
 */
package app.quicksettings.live2;

import eu.eldenia.app.feature.alarm.depth.SybeDexConverter;
import eu.eldenia.app.feature.alarm.depth.SybeDexManager;

import app.store.ScanEventRepository;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

import gadget.GadgetConnectionManager;
import analytics.AnalyticsSink;
import app.settings2.UserSettings;
import app.providers.ServiceModule;
import app.providers.ProviderModule;
import app.providers.StorageModule;
import app.providers.ApiModule;
import app.feature.providers.ValueResolver;

public final class SybeDexFactory implements Factory {
    public final Provider converterProvider;
    public final Provider feedbackProvider;
    public final Provider mapProvider;
    public final Provider managerProvider;
    public final Provider prefsProvider;
    public final Provider settingsProvider;
    public final Provider soundProvider;
    public final Provider sonarProvider;
    public final Provider trackerProvider;
    public final Provider alarmStoreProvider;
    public final Provider resourceProvider;
    public final Provider vibrationProvider;

    /**
     * The parameter order (sonar, converter, manager, prefs, settings, feedback, vibration, sound,
     * tracker, map, alarmStore, resource) differs from the field declaration order; create passes
     * the providers in this parameter order.
     */
    public SybeDexFactory(Provider sonarProvider, Provider converterProvider,
                             Provider managerProvider, Provider prefsProvider, Provider settingsProvider,
                             Provider feedbackProvider, Provider vibrationProvider,
                             Provider soundProvider, Provider trackerProvider, Provider mapProvider,
                             Provider alarmStoreProvider, Provider resourceProvider) {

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
        // Pairings: sonar, converter, manager and settings supply the types their names suggest.
        // prefsProvider gives AnalyticsSink, feedbackProvider ResourceProvider, vibrationProvider
        // ServiceModule, soundProvider ProviderModule, trackerProvider StorageModule, mapProvider
        // ScanEventRepository, alarmStoreProvider ValueResolver, and resourceProvider ApiModule.
        // Any mismatch throws ClassCastException here.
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

    /**
     * Static factory that takes the providers in the same order as the constructor.
     */
    public static SybeDexFactory create(Provider sonarProvider, Provider converterProvider,
                                           Provider managerProvider, Provider prefsProvider, Provider settingsProvider,
                                           Provider feedbackProvider, Provider vibrationProvider,
                                           Provider soundProvider, Provider trackerProvider, Provider mapProvider,
                                           Provider alarmStoreProvider, Provider resourceProvider) {

        return new SybeDexFactory(sonarProvider, converterProvider, managerProvider, prefsProvider, settingsProvider, feedbackProvider, vibrationProvider, soundProvider, trackerProvider, mapProvider, alarmStoreProvider, resourceProvider);
    }

    public static LiveScanQuickSettingsViewModel newInstance(
            GadgetConnectionManager gadgetConnectionManager, SybeDexConverter converter,
            SybeDexManager alarmManager, AnalyticsSink analyticsSink, UserSettings userSettings,
            ResourceProvider resourceProvider, ServiceModule vibrationAlarmManager,
            ProviderModule soundAlarmManager, StorageModule trackerAlarmManager,
            ScanEventRepository mapAlarmManager, ValueResolver alarmStore,
            ApiModule resourceEngine

    ) {

        // Forwards the arguments in parameter order, and each of the twelve parameters has a
        // distinct declared type.
        return new LiveScanQuickSettingsViewModel(gadgetConnectionManager, converter, alarmManager,
                analyticsSink, userSettings, resourceProvider,
                vibrationAlarmManager, soundAlarmManager, trackerAlarmManager,
                mapAlarmManager, alarmStore, resourceEngine);
    }
}
