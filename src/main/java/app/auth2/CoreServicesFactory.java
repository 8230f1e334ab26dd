package app.auth2;

import android.content.Context;

import app.database4.CouchbaseDatabase;
import app.database4.ReplicationManager;
import app.di.factories2.FileSyncService;
import app.history.FavoriteStore;
import app.mapsettings3.ProviderD;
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
import images.ImagesCache;
import rewards.BenefitsRepository;
import rewards.PointsRepository;

/**
 * Builds a UserDataWiper from 24 providers. Each get() pulls a value from every provider and
 * constructs a new wiper, so nothing is cached in this factory; whether the parts themselves are
 * shared depends on the providers.
 */
public final class CoreServicesFactory implements w7.d_2 {
    public final qp.a_2 contextProvider;
    public final qp.a_2 settingsProvider;
    public final qp.a_2 accountProvider;
    public final qp.a_2 sessionProvider;
    public final qp.a_2 userProvider;
    public final qp.a_2 networkProvider;
    public final qp.a_2 imageProvider;
    public final qp.a_2 uploadProvider;
    public final qp.a_2 mapPackagesManagerProvider;
    public final qp.a_2 featureFlagsProvider;
    public final qp.a_2 clockProvider;
    public final qp.a_2 preferencesProvider;
    public final qp.a_2 eventBusProvider;
    public final qp.a_2 primaryDispatcherProvider;
    public final qp.a_2 ioDispatcherProvider;
    public final qp.a_2 agreementsDatabaseProvider;
    public final qp.a_2 packageDatabaseProvider;
    public final qp.a_2 contestsDatabaseProvider;
    public final qp.a_2 tasksDatabaseProvider;
    public final qp.a_2 weltaZaDatabaseProvider;
    public final qp.a_2 remoteConfigProvider;
    public final qp.a_2 authProvider;
    public final qp.a_2 tokenProvider;
    public final qp.a_2 syncProvider;

    /**
     * Stores the providers without calling any of them; nothing is resolved until get(). The
     * argument order must match the cast order in get(), not the field names.
     */
    public CoreServicesFactory(qp.a_2 contextProvider, qp.a_2 settingsProvider, qp.a_2 accountProvider, qp.a_2 sessionProvider, qp.a_2 userProvider, qp.a_2 networkProvider, qp.a_2 imageProvider, qp.a_2 uploadProvider, qp.a_2 mapPackagesManagerProvider, qp.a_2 featureFlagsProvider, qp.a_2 clockProvider, qp.a_2 preferencesProvider, qp.a_2 eventBusProvider, qp.a_2 primaryDispatcherProvider, qp.a_2 ioDispatcherProvider, qp.a_2 agreementsDatabaseProvider, qp.a_2 packageDatabaseProvider, qp.a_2 contestsDatabaseProvider, qp.a_2 tasksDatabaseProvider, qp.a_2 weltaZaDatabaseProvider, qp.a_2 remoteConfigProvider, qp.a_2 authProvider, qp.a_2 tokenProvider, qp.a_2 syncProvider) {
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
    public static CoreServicesFactory create(qp.a_2 contextProvider, qp.a_2 settingsProvider, qp.a_2 accountProvider, qp.a_2 sessionProvider, qp.a_2 userProvider, qp.a_2 networkProvider, qp.a_2 imageProvider, qp.a_2 uploadProvider, qp.a_2 mapPackagesManagerProvider, qp.a_2 featureFlagsProvider, qp.a_2 clockProvider, qp.a_2 preferencesProvider, qp.a_2 eventBusProvider, qp.a_2 primaryDispatcherProvider, qp.a_2 ioDispatcherProvider, qp.a_2 agreementsDatabaseProvider, qp.a_2 packageDatabaseProvider, qp.a_2 contestsDatabaseProvider, qp.a_2 tasksDatabaseProvider, qp.a_2 weltaZaDatabaseProvider, qp.a_2 remoteConfigProvider, qp.a_2 authProvider, qp.a_2 tokenProvider, qp.a_2 syncProvider) {
        return new CoreServicesFactory(contextProvider, settingsProvider, accountProvider, sessionProvider, userProvider, networkProvider, imageProvider, uploadProvider, mapPackagesManagerProvider, featureFlagsProvider, clockProvider, preferencesProvider, eventBusProvider, primaryDispatcherProvider, ioDispatcherProvider, agreementsDatabaseProvider, packageDatabaseProvider, contestsDatabaseProvider, tasksDatabaseProvider, weltaZaDatabaseProvider, remoteConfigProvider, authProvider, tokenProvider, syncProvider);
    }

    /**
     * Static, so a wiper can be built from ready objects without any providers. Parameter names
     * are not roles: featureFlagsProvider is a PointsRepository, and store and syn are both
     * FileSyncService, told apart only by position.
     */
    public static UserDataWiper provideCoreServices(Context context, ThreePort threePort, ViewStateHolder model, CouchbaseDatabase database, ReplicationManager replicationManager, CouchbaseUserStore userStore, FavoriteStore history, ProviderD mapSettingsManager, MapPackagesManager mapPackagesManager, PointsRepository featureFlagsProvider, ClearAgreements agreementsCache, AnalyticsSink analytics, CacheCleaner cacheManager, ImagesCache imageCache, ImagesCache imageCacheDisk, AgreementsDatabase agreementsDatabase, PackageManagerDatabase packageManagerDatabase, ContestsDatabase contestsDatabase, TasksDatabase tasksDatabase, WeltaZaDatabase weltaZaDatabase, BenefitsRepository benefitsRepository, FileSyncService store, FileSyncService syn, SubscriptionRepository subs) {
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
        return provideCoreServices((Context)contextProvider.get(), (ThreePort)settingsProvider.get(), (ViewStateHolder)accountProvider.get(), (CouchbaseDatabase)sessionProvider.get(), (ReplicationManager)userProvider.get(), (CouchbaseUserStore)networkProvider.get(), (FavoriteStore)imageProvider.get(), (ProviderD)uploadProvider.get(), (MapPackagesManager)mapPackagesManagerProvider.get(), (PointsRepository)featureFlagsProvider.get(), (ClearAgreements)clockProvider.get(), (AnalyticsSink)preferencesProvider.get(), (CacheCleaner)eventBusProvider.get(), (ImagesCache)primaryDispatcherProvider.get(), (ImagesCache)ioDispatcherProvider.get(), (AgreementsDatabase)agreementsDatabaseProvider.get(), (PackageManagerDatabase)packageDatabaseProvider.get(), (ContestsDatabase)contestsDatabaseProvider.get(), (TasksDatabase)tasksDatabaseProvider.get(), (WeltaZaDatabase)weltaZaDatabaseProvider.get(), (BenefitsRepository)remoteConfigProvider.get(), (FileSyncService)authProvider.get(), (FileSyncService)tokenProvider.get(), (SubscriptionRepository)syncProvider.get());
    }
}
