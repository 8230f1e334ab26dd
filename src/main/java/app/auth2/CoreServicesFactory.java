/*
 * Assembles a UserDataWiper from twenty-four collaborators. Among them are a Couchbase database
 * and its ReplicationManager, two ImagesCache instances, five databases in a row and two
 * FileSyncService instances. Each provider sits in a final field and is resolved only inside
 * get(). get() casts every result and hands them in a fixed order to provideCoreServices(), which
 * calls the UserDataWiper constructor. All twenty-four providers are called again on each get(),
 * and a new wiper is returned each time, so whether collaborators are shared between wipers
 * depends only on what the providers return.
 */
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

public final class CoreServicesFactory implements dagger.internal.Factory {
    /**
     * Must yield an android Context; it is argument one of twenty-four.
     */
    public final javax.inject.Provider contextProvider;
    /**
     * Must yield a ThreePort, passed as argument two.
     */
    public final javax.inject.Provider socialLogoutProvider;
    /**
     * Must yield a ViewStateHolder, passed as argument three.
     */
    public final javax.inject.Provider scanSessionManagerProvider;
    /**
     * Must yield a CouchbaseDatabase, passed as argument four, just ahead of the
     * ReplicationManager.
     */
    public final javax.inject.Provider deeperCouchbaseProvider;
    /**
     * Must yield a ReplicationManager, passed as argument five.
     */
    public final javax.inject.Provider couchbaseReplicationManagerProvider;
    /**
     * Must yield a CouchbaseUserStore, passed as argument six.
     */
    public final javax.inject.Provider couchbasePreferencesProvider;
    /**
     * Must yield a FavoriteStore, passed as argument seven.
     */
    public final javax.inject.Provider lakeSearchPreferencesProvider;
    /**
     * Must yield a ClearMapSettings, passed as argument eight.
     */
    public final javax.inject.Provider clearMapSettingsProvider;
    /**
     * Must yield a MapPackagesManager, passed as argument nine.
     */
    public final javax.inject.Provider mapPackagesManagerProvider;
    /**
     * Must yield a PointsRepository, passed as argument ten.
     */
    public final javax.inject.Provider userPointsRepositoryProvider;
    /**
     * Must yield a CleanUpAction, passed as argument eleven.
     */
    public final javax.inject.Provider clearAgreementsProvider;
    /**
     * Must yield an AnalyticsSink, passed as argument twelve.
     */
    public final javax.inject.Provider analyticsProvider;
    /**
     * Must yield a CacheCleaner, passed as argument thirteen.
     */
    public final javax.inject.Provider purgerProvider;
    /**
     * Must yield an ImagesCache; it is argument fourteen, immediately before the second
     * ImagesCache.
     */
    public final javax.inject.Provider markImagesCacheProvider;
    /**
     * Must yield an ImagesCache; it is argument fifteen, the second of the two caches.
     */
    public final javax.inject.Provider defaultImagesCacheProvider;
    /**
     * Must yield an AgreementsDatabase; it is argument sixteen and the first of five database
     * arguments in a row.
     */
    public final javax.inject.Provider agreementsDatabaseProvider;
    /**
     * Must yield a PackageManagerDatabase, passed as argument seventeen.
     */
    public final javax.inject.Provider packageManagerDatabaseProvider;
    /**
     * Must yield a ContestsDatabase, passed as argument eighteen.
     */
    public final javax.inject.Provider contestsDatabaseProvider;
    /**
     * Must yield a TasksDatabase, passed as argument nineteen.
     */
    public final javax.inject.Provider tasksDatabaseProvider;
    /**
     * Must yield a WeltaZaDatabase; it is argument twenty and the last of the databases.
     */
    public final javax.inject.Provider weltaZaDatabaseProvider;
    /**
     * Must yield a BenefitsRepository, passed as argument twenty-one.
     */
    public final javax.inject.Provider benefitsRepositoryProvider;
    /**
     * Must yield a FileSyncService; it is argument twenty-two, the first of the two
     * FileSyncService arguments.
     */
    public final javax.inject.Provider downloadManagerProvider;
    /**
     * Must yield a FileSyncService; it is argument twenty-three, directly after the download slot.
     */
    public final javax.inject.Provider uploadManagerProvider;
    /**
     * Must yield a SubscriptionRepository; it is argument twenty-four, the last one.
     */
    public final javax.inject.Provider productOfferManagerProvider;

    /**
     * Stores the providers without calling any of them; nothing is resolved until get(). The
     * argument order must match the cast order in get().
     */
    public CoreServicesFactory(javax.inject.Provider contextProvider, javax.inject.Provider socialLogoutProvider, javax.inject.Provider scanSessionManagerProvider, javax.inject.Provider deeperCouchbaseProvider, javax.inject.Provider couchbaseReplicationManagerProvider, javax.inject.Provider couchbasePreferencesProvider, javax.inject.Provider lakeSearchPreferencesProvider, javax.inject.Provider clearMapSettingsProvider, javax.inject.Provider mapPackagesManagerProvider, javax.inject.Provider userPointsRepositoryProvider, javax.inject.Provider clearAgreementsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider purgerProvider, javax.inject.Provider markImagesCacheProvider, javax.inject.Provider defaultImagesCacheProvider, javax.inject.Provider agreementsDatabaseProvider, javax.inject.Provider packageManagerDatabaseProvider, javax.inject.Provider contestsDatabaseProvider, javax.inject.Provider tasksDatabaseProvider, javax.inject.Provider weltaZaDatabaseProvider, javax.inject.Provider benefitsRepositoryProvider, javax.inject.Provider downloadManagerProvider, javax.inject.Provider uploadManagerProvider, javax.inject.Provider productOfferManagerProvider) {
        this.contextProvider = contextProvider;
        this.socialLogoutProvider = socialLogoutProvider;
        this.scanSessionManagerProvider = scanSessionManagerProvider;
        this.deeperCouchbaseProvider = deeperCouchbaseProvider;
        this.couchbaseReplicationManagerProvider = couchbaseReplicationManagerProvider;
        this.couchbasePreferencesProvider = couchbasePreferencesProvider;
        this.lakeSearchPreferencesProvider = lakeSearchPreferencesProvider;
        this.clearMapSettingsProvider = clearMapSettingsProvider;
        this.mapPackagesManagerProvider = mapPackagesManagerProvider;
        this.userPointsRepositoryProvider = userPointsRepositoryProvider;
        this.clearAgreementsProvider = clearAgreementsProvider;
        this.analyticsProvider = analyticsProvider;
        this.purgerProvider = purgerProvider;
        this.markImagesCacheProvider = markImagesCacheProvider;
        this.defaultImagesCacheProvider = defaultImagesCacheProvider;
        this.agreementsDatabaseProvider = agreementsDatabaseProvider;
        this.packageManagerDatabaseProvider = packageManagerDatabaseProvider;
        this.contestsDatabaseProvider = contestsDatabaseProvider;
        this.tasksDatabaseProvider = tasksDatabaseProvider;
        this.weltaZaDatabaseProvider = weltaZaDatabaseProvider;
        this.benefitsRepositoryProvider = benefitsRepositoryProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.uploadManagerProvider = uploadManagerProvider;
        this.productOfferManagerProvider = productOfferManagerProvider;
    }

    /**
     * Same as calling the constructor, with the same twenty-four providers in the same order; none
     * of them is called here.
     */
    public static CoreServicesFactory create(javax.inject.Provider contextProvider, javax.inject.Provider socialLogoutProvider, javax.inject.Provider scanSessionManagerProvider, javax.inject.Provider deeperCouchbaseProvider, javax.inject.Provider couchbaseReplicationManagerProvider, javax.inject.Provider couchbasePreferencesProvider, javax.inject.Provider lakeSearchPreferencesProvider, javax.inject.Provider clearMapSettingsProvider, javax.inject.Provider mapPackagesManagerProvider, javax.inject.Provider userPointsRepositoryProvider, javax.inject.Provider clearAgreementsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider purgerProvider, javax.inject.Provider markImagesCacheProvider, javax.inject.Provider defaultImagesCacheProvider, javax.inject.Provider agreementsDatabaseProvider, javax.inject.Provider packageManagerDatabaseProvider, javax.inject.Provider contestsDatabaseProvider, javax.inject.Provider tasksDatabaseProvider, javax.inject.Provider weltaZaDatabaseProvider, javax.inject.Provider benefitsRepositoryProvider, javax.inject.Provider downloadManagerProvider, javax.inject.Provider uploadManagerProvider, javax.inject.Provider productOfferManagerProvider) {
        return new CoreServicesFactory(contextProvider, socialLogoutProvider, scanSessionManagerProvider, deeperCouchbaseProvider, couchbaseReplicationManagerProvider, couchbasePreferencesProvider, lakeSearchPreferencesProvider, clearMapSettingsProvider, mapPackagesManagerProvider, userPointsRepositoryProvider, clearAgreementsProvider, analyticsProvider, purgerProvider, markImagesCacheProvider, defaultImagesCacheProvider, agreementsDatabaseProvider, packageManagerDatabaseProvider, contestsDatabaseProvider, tasksDatabaseProvider, weltaZaDatabaseProvider, benefitsRepositoryProvider, downloadManagerProvider, uploadManagerProvider, productOfferManagerProvider);
    }

    /**
     * Static, so a wiper can be built from ready objects without any providers. downloadManager
     * and uploadManager are both FileSyncService, told apart only by position.
     */
    public static UserDataWiper provideCoreServices(Context context, ThreePort socialLogout, ViewStateHolder scanSessionManager, CouchbaseDatabase deeperCouchbase, ReplicationManager couchbaseReplicationManager, CouchbaseUserStore couchbasePreferences, FavoriteStore lakeSearchPreferences, ClearMapSettings clearMapSettings, MapPackagesManager mapPackagesManager, PointsRepository userPointsRepository, CleanUpAction clearAgreements, AnalyticsSink analytics, CacheCleaner purger, ImagesCache markImagesCache, ImagesCache defaultImagesCache, AgreementsDatabase agreementsDatabase, PackageManagerDatabase packageManagerDatabase, ContestsDatabase contestsDatabase, TasksDatabase tasksDatabase, WeltaZaDatabase weltaZaDatabase, BenefitsRepository benefitsRepository, FileSyncService downloadManager, FileSyncService uploadManager, SubscriptionRepository productOfferManager) {
        // Passes every argument straight through in the order received, so this parameter list and
        // the UserDataWiper constructor must stay aligned position by position.
        return new UserDataWiper(context, socialLogout, scanSessionManager, deeperCouchbase, couchbaseReplicationManager, couchbasePreferences, lakeSearchPreferences, clearMapSettings, mapPackagesManager, userPointsRepository, clearAgreements, analytics, purger, markImagesCache, defaultImagesCache, agreementsDatabase, packageManagerDatabase, contestsDatabase, tasksDatabase, weltaZaDatabase, benefitsRepository, downloadManager, uploadManager, productOfferManager);
    }

    /**
     * A provider that returns null passes its cast, so the null reaches the wiper instead of
     * failing here.
     */
    @Override
    public UserDataWiper get() {
        // Fields feed parameters by position, each named for the UserDataWiper parameter that it
        // feeds. A provider that yields another type throws ClassCastException here.
        // The two ImagesCache slots (markImagesCacheProvider, then defaultImagesCacheProvider for the
        // disk cache) share a type, as do the two FileSyncService slots (downloadManagerProvider,
        // then uploadManagerProvider). Swapping either pair still compiles and silently swaps their
        // roles.
        return provideCoreServices((Context)contextProvider.get(), (ThreePort)socialLogoutProvider.get(), (ViewStateHolder)scanSessionManagerProvider.get(), (CouchbaseDatabase)deeperCouchbaseProvider.get(), (ReplicationManager)couchbaseReplicationManagerProvider.get(), (CouchbaseUserStore)couchbasePreferencesProvider.get(), (FavoriteStore)lakeSearchPreferencesProvider.get(), (ClearMapSettings)clearMapSettingsProvider.get(), (MapPackagesManager)mapPackagesManagerProvider.get(), (PointsRepository)userPointsRepositoryProvider.get(), (CleanUpAction)clearAgreementsProvider.get(), (AnalyticsSink)analyticsProvider.get(), (CacheCleaner)purgerProvider.get(), (ImagesCache)markImagesCacheProvider.get(), (ImagesCache)defaultImagesCacheProvider.get(), (AgreementsDatabase)agreementsDatabaseProvider.get(), (PackageManagerDatabase)packageManagerDatabaseProvider.get(), (ContestsDatabase)contestsDatabaseProvider.get(), (TasksDatabase)tasksDatabaseProvider.get(), (WeltaZaDatabase)weltaZaDatabaseProvider.get(), (BenefitsRepository)benefitsRepositoryProvider.get(), (FileSyncService)downloadManagerProvider.get(), (FileSyncService)uploadManagerProvider.get(), (SubscriptionRepository)productOfferManagerProvider.get());
    }
}
