package app.injection2;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import app.connection2.ConnectionManager;
import app.device4.DeviceUuidSource;
import app.devices.ConnectionStore;
import app.factory.subscriptions.GetPremiumState;
import app.devices.DeviceInfo;
import app.location2.PreferenceDateTimeSource;
import app.location5.LocationSource;
import app.prefs.AppPreferences;
import app.settings2.PreferencesFactory;
import app.settings2.UserSettings;
import eu.eldenia.app.SonarApplication;
import eu.eldenia.app.feature.map.packages.MapPackagesManager;

/**
 * The app's component, written by hand where Dagger would generate it: it injects the
 * application and hands each activity, fragment, worker and receiver its injector. Each part
 * registers its injectors from its own file beside this one (the start's: StartInjectors).
 */
public final class SubcomponentFactories implements AndroidInjector<DaggerApplication> {
    private final SonarApplication application;

    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();

    private DispatchingAndroidInjector<Object> androidInjector;

    private MapPackagesManager mapPackagesManager;

    private StoreGraph storeGraph;

    private UserSettings userSettings;

    private DeviceInfo deviceInfo;

    private DeviceUuidSource deviceIds;

    private GetPremiumState premiumState;

    private ConnectionManager connectionManager;

    private LocationSource phoneLocation;

    private SubcomponentFactories(SonarApplication application) {
        this.application = application;
        StartInjectors.register(this);
    }

    public static Factory newFactory() {
        return new Factory();
    }

    public SonarApplication getApplication() {
        return application;
    }

    public Context getContext() {
        return application.getApplicationContext();
    }

    /** The app's one map packages manager, made when a screen first asks for it. */
    public MapPackagesManager getMapPackagesManager() {
        if (mapPackagesManager == null) {
            mapPackagesManager = StartInjectors.mapPackagesManager(application, getDeviceIds());
        }
        return mapPackagesManager;
    }

    /** The app's one document store and the repositories over it. */
    public StoreGraph getStoreGraph() {
        if (storeGraph == null) {
            storeGraph = new StoreGraph(application, kotlinx.coroutines.Dispatchers.getIO());
        }
        return storeGraph;
    }

    /** The user's settings, in the app's preferences. */
    public UserSettings getUserSettings() {
        if (userSettings == null) {
            userSettings = PreferencesFactory.providePreferenceSettings(application, new PreferenceDateTimeSource(application));
        }
        return userSettings;
    }

    /** The device's client id. */
    public DeviceUuidSource getDeviceIds() {
        if (deviceIds == null) {
            deviceIds = StartInjectors.deviceIds(application);
        }
        return deviceIds;
    }

    /** The user's premium state, over the device's client id. */
    public GetPremiumState getPremiumState() {
        if (premiumState == null) {
            premiumState = PremiumInjectors.getPremiumState(application, application.okHttpClient, getDeviceIds());
        }
        return premiumState;
    }

    /** The last sonar that the app connected to, as the preferences keep it. */
    public DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new ConnectionStore(application, AppPreferences.INSTANCE);
        }
        return deviceInfo;
    }

    /** The app's one connection to the sonar. */
    public ConnectionManager getConnectionManager() {
        if (connectionManager == null) {
            connectionManager = MainScreenInjectors.connectionManager(application, getUserSettings());
            MainScreenInjectors.scanController(this, connectionManager);
        }
        return connectionManager;
    }

    /** Where the phone is. */
    public LocationSource getPhoneLocation() {
        if (phoneLocation == null) {
            phoneLocation = MainScreenInjectors.phoneLocation(application);
        }
        return phoneLocation;
    }

    /** Registers the members injection that instances of type get when they ask for it. */
    public <T> void bind(Class<T> type, AndroidInjector<T> injector) {
        AndroidInjector.Factory<T> factory = instance -> injector;
        injectorFactories.put(type, () -> factory);
    }

    /** Built once, after every part has registered, since it copies the injectors it is given. */
    public DispatchingAndroidInjector<Object> getAndroidInjector() {
        if (androidInjector == null) {
            androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, new LinkedHashMap<>());
        }
        return androidInjector;
    }

    @Override
    public void inject(DaggerApplication instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, getAndroidInjector());
        StartInjectors.injectApplication(this, (SonarApplication) instance);
    }

    public static final class Factory implements AndroidInjector.Factory<DaggerApplication> {
        @Override
        public AndroidInjector<DaggerApplication> create(DaggerApplication instance) {
            return new SubcomponentFactories((SonarApplication) instance);
        }
    }
}
