package app.auth2;

import android.content.Context;

import app.database4.CouchbaseDatabase;
import app.database4.ReplicationManager;
import app.di.factories2.FileSyncService;
import app.history.FavoriteStore;
import mapsettings.ClearMapSettings;
import app.scan.state.ViewStateHolder;
import app.store.CouchbaseUserStore;
import analytics.AnalyticsSink;
import analytics.events.SubscriptionRepository;
import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.app.feature.triton.packages.database.PackageManagerDatabase;
import eu.eldenia.features.authentication.data.db.AgreementsDatabase;
import eu.eldenia.features.contests.data.database.ContestsDatabase;
import eu.eldenia.features.filesync.data.database.TasksDatabase;
import eu.eldenia.features.report.data.database.WeltaZaDatabase;
import maintenance.CacheCleaner;
import cache.ImagesCache;
import repository.BenefitsRepository;
import repository.PointsRepository;

/**
 * Builds a UserDataWiper from 24 providers. Each get() pulls a value from every provider and
 * constructs a new wiper, so nothing is cached in this factory; whether the parts themselves are
 * shared depends on the providers.
 */
public final class CoreServicesFactory implements dagger.internal.Factory {
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider settingsProvider;
    public final javax.inject.Provider accountProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider userProvider;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider imageProvider;
    public final javax.inject.Provider uploadProvider;
    public final javax.inject.Provider mapPackagesManagerProvider;
    public final javax.inject.Provider featureFlagsProvider;
    public final javax.inject.Provider clockProvider;
    public final javax.inject.Provider preferencesProvider;
    public final javax.inject.Provider eventBusProvider;
    public final javax.inject.Provider primaryDispatcherProvider;
    public final javax.inject.Provider ioDispatcherProvider;
    public final javax.inject.Provider agreementsDatabaseProvider;
    public final javax.inject.Provider packageDatabaseProvider;
    public final javax.inject.Provider contestsDatabaseProvider;
    public final javax.inject.Provider tasksDatabaseProvider;
    public final javax.inject.Provider weltaZaDatabaseProvider;
    public final javax.inject.Provider remoteConfigProvider;
    public final javax.inject.Provider authProvider;
    public final javax.inject.Provider tokenProvider;
    public final javax.inject.Provider syncProvider;

    /**
     * Stores the providers without calling any of them; nothing is resolved until get(). The
     * argument order must match the cast order in get(), not the field names.
     */
    public CoreServicesFactory(javax.inject.Provider contextProvider, javax.inject.Provider settingsProvider, javax.inject.Provider accountProvider, javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider networkProvider, javax.inject.Provider imageProvider, javax.inject.Provider uploadProvider, javax.inject.Provider mapPackagesManagerProvider, javax.inject.Provider featureFlagsProvider, javax.inject.Provider clockProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider primaryDispatcherProvider, javax.inject.Provider ioDispatcherProvider, javax.inject.Provider agreementsDatabaseProvider, javax.inject.Provider packageDatabaseProvider, javax.inject.Provider contestsDatabaseProvider, javax.inject.Provider tasksDatabaseProvider, javax.inject.Provider weltaZaDatabaseProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider authProvider, javax.inject.Provider tokenProvider, javax.inject.Provider syncProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.networkProvider = networkProvider;
        this.imageProvider = imageProvider;
        this.uploadProvider = uploadProvider;
        this.mapPackagesManagerProvider = mapPackagesManagerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.clockProvider = clockProvider;
        this.preferencesProvider = preferencesProvider;
        this.eventBusProvider = eventBusProvider;
        this.primaryDispatcherProvider = primaryDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.agreementsDatabaseProvider = agreementsDatabaseProvider;
        this.packageDatabaseProvider = packageDatabaseProvider;
        this.contestsDatabaseProvider = contestsDatabaseProvider;
        this.tasksDatabaseProvider = tasksDatabaseProvider;
        this.weltaZaDatabaseProvider = weltaZaDatabaseProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.authProvider = authProvider;
        this.tokenProvider = tokenProvider;
        this.syncProvider = syncProvider;
    }

    /**
     * Same as the constructor, with the same argument order.
     */
    public static CoreServicesFactory create(javax.inject.Provider contextProvider, javax.inject.Provider settingsProvider, javax.inject.Provider accountProvider, javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider networkProvider, javax.inject.Provider imageProvider, javax.inject.Provider uploadProvider, javax.inject.Provider mapPackagesManagerProvider, javax.inject.Provider featureFlagsProvider, javax.inject.Provider clockProvider, javax.inject.Provider preferencesProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider primaryDispatcherProvider, javax.inject.Provider ioDispatcherProvider, javax.inject.Provider agreementsDatabaseProvider, javax.inject.Provider packageDatabaseProvider, javax.inject.Provider contestsDatabaseProvider, javax.inject.Provider tasksDatabaseProvider, javax.inject.Provider weltaZaDatabaseProvider, javax.inject.Provider remoteConfigProvider, javax.inject.Provider authProvider, javax.inject.Provider tokenProvider, javax.inject.Provider syncProvider) {
        return new CoreServicesFactory(contextProvider, settingsProvider, accountProvider, sessionProvider, userProvider, networkProvider, imageProvider, uploadProvider, mapPackagesManagerProvider, featureFlagsProvider, clockProvider, preferencesProvider, eventBusProvider, primaryDispatcherProvider, ioDispatcherProvider, agreementsDatabaseProvider, packageDatabaseProvider, contestsDatabaseProvider, tasksDatabaseProvider, weltaZaDatabaseProvider, remoteConfigProvider, authProvider, tokenProvider, syncProvider);
    }

    /**
     * Static, so a wiper can be built from ready objects without any providers. Parameter names
     * are not roles: featureFlagsProvider is a PointsRepository, and store and syn are both
     * FileSyncService, told apart only by position.
     */
    public static UserDataWiper provideCoreServices(Context context, ThreePort threePort, ViewStateHolder model, CouchbaseDatabase database, ReplicationManager replicationManager, CouchbaseUserStore userStore, FavoriteStore history, ClearMapSettings mapSettingsManager, MapPackagesManager mapPackagesManager, PointsRepository featureFlagsProvider, CleanUpAction agreementsCache, AnalyticsSink analytics, CacheCleaner cacheManager, ImagesCache imageCache, ImagesCache imageCacheDisk, AgreementsDatabase agreementsDatabase, PackageManagerDatabase packageManagerDatabase, ContestsDatabase contestsDatabase, TasksDatabase tasksDatabase, WeltaZaDatabase weltaZaDatabase, BenefitsRepository benefitsRepository, FileSyncService store, FileSyncService syn, SubscriptionRepository subs) {
        return new UserDataWiper(context, threePort, model, database, replicationManager, userStore, history, mapSettingsManager, mapPackagesManager, featureFlagsProvider, agreementsCache, analytics, cacheManager, imageCache, imageCacheDisk, agreementsDatabase, packageManagerDatabase, contestsDatabase, tasksDatabase, weltaZaDatabase, benefitsRepository, store, syn, subs);
    }

    @Override
    public UserDataWiper get() {
        // Fields feed parameters by position, whatever their names. For example, settingsProvider
        // gives the ThreePort, clockProvider the ClearAgreements and remoteConfigProvider the
        // BenefitsRepository. A provider that yields another type throws ClassCastException here.
        // The two ImagesCache slots (primaryDispatcherProvider, then ioDispatcherProvider for the
        // disk cache) share a type, as do the two FileSyncService slots (authProvider, then
        // tokenProvider). Swapping either pair still compiles and silently swaps their roles.
        return provideCoreServices((Context)contextProvider.get(), (ThreePort)settingsProvider.get(), (ViewStateHolder)accountProvider.get(), (CouchbaseDatabase)sessionProvider.get(), (ReplicationManager)userProvider.get(), (CouchbaseUserStore)networkProvider.get(), (FavoriteStore)imageProvider.get(), (ClearMapSettings)uploadProvider.get(), (MapPackagesManager)mapPackagesManagerProvider.get(), (PointsRepository)featureFlagsProvider.get(), (CleanUpAction)clockProvider.get(), (AnalyticsSink)preferencesProvider.get(), (CacheCleaner)eventBusProvider.get(), (ImagesCache)primaryDispatcherProvider.get(), (ImagesCache)ioDispatcherProvider.get(), (AgreementsDatabase)agreementsDatabaseProvider.get(), (PackageManagerDatabase)packageDatabaseProvider.get(), (ContestsDatabase)contestsDatabaseProvider.get(), (TasksDatabase)tasksDatabaseProvider.get(), (WeltaZaDatabase)weltaZaDatabaseProvider.get(), (BenefitsRepository)remoteConfigProvider.get(), (FileSyncService)authProvider.get(), (FileSyncService)tokenProvider.get(), (SubscriptionRepository)syncProvider.get());
    }
}
