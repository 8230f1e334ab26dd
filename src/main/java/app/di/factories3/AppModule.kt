/*
 * Factory functions in a companion object that build or hand out app-wide objects from their
 * inputs. provideApplicationContext produces the Context that several of the other functions take
 * as input. The functions keep no state, so each call either builds a new object or returns an
 * existing object or shared instance.
 */
package app.di.factories3

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import app.agreement2.AgreementStatus
import app.auth2.TwoPort
import app.database4.CouchbaseDatabase
import app.database4.ReplicationManager
import app.devices.ConnectionStore
import app.devices.DeviceInfo
import app.display3.DisplayFilter
import app.location2.DateFormatBase
import app.location2.DateFormatter2
import app.location2.EmailValidator
import app.location2.LanguageManager
import app.location2.LocaleHelper
import app.location2.PreferencesStore
import app.location2.PromotionPreferences
import app.network2.Directory
import app.network2.LabelSystem
import app.prefs.AppPreferences
import app.session2.TokenRefreshManager
import app.sync2.UserRepository
import threading.Dispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import diskcache.DiskCacheBuilder
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.promotions.FeaturePromotionPredicatesContainer
import eu.eldenia.core.pushnotifications.PushNotificationsManagerImpl
import eu.eldenia.core.pushnotifications.PushRegistry
import eu.eldenia.features.bathymetry.DepthFilter
import eu.eldenia.features.bathymetry.DepthFilterImpl
import analytics.AnalyticsSink
import maintenance.NetworkAvailabilityTracker
import cache.ImagesCache

/**
 * It is abstract with an internal constructor, so it is never instantiated and only its
 * companion's functions are called.
 */
abstract class AppModule internal constructor() {

    companion object {

        /**
         * Reduces the application to its applicationContext, the plain Context that the
         * Context-taking functions here expect.
         */
        fun provideApplicationContext(instance: SonarApplication): Context = instance.applicationContext

        fun provideAssetManager(context: Context): AssetManager = context.assets

        /**
         * Returns a new EmailValidator on every call; no instance is kept here.
         */
        fun provideCache(): EmailValidator = EmailValidator()

        fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

        fun provideContextHelper(context: Context): PromotionPreferences {
            return PromotionPreferences(context)
        }

        fun provideDateFormatter(dataSource: PreferencesStore) = DateFormatter2(dataSource)

        /**
         * Returns the MillisFormat object itself, so every caller shares the one instance, as with
         * ParsingFormat and SystemInfo below.
         */
        fun provideDefaultFilter(): DateFormatBase.MillisFormat {
            return DateFormatBase.MillisFormat
        }

        fun provideDefaultPolicy(): DateFormatBase.ParsingFormat {
            return DateFormatBase.ParsingFormat
        }

        /**
         * Hands out the LanguageManager object through the LocaleHelper type, so callers depend
         * only on LocaleHelper.
         */
        fun provideDefaultRepository(): LocaleHelper {
            return LanguageManager
        }

        /**
         * Each call makes a separate DepthFilterImpl.
         */
        fun provideDepthFilter(): DepthFilter {
            return DepthFilterImpl()
        }

        /**
         * Both this function and provideImageCache build an ImagesCache with the same 0.05
         * sizeFraction. They differ in the builder used and in the folder taken from Directory:
         * getCacheDirectory here and getImagesDirectory there.
         */
        fun provideDiskCache(directory: Directory): ImagesCache = DiskCacheBuilder().directory(directory.getCacheDirectory()).sizeFraction(0.05).build()

        /**
         * FirebaseAnalytics.getInstance returns the shared analytics instance for the context, not
         * a new object per call.
         */
        fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        fun provideImageCache(directory: Directory): ImagesCache = ImagesCache.Builder().directory(directory.getImagesDirectory()).sizeFraction(0.05).build()

        /**
         * Returns the same container object, retyped as DisplayFilter, with no wrapper around it.
         */
        fun providePromotionPredicates(
            container: FeaturePromotionPredicatesContainer
        ): DisplayFilter = container

        fun providePushNotifications(context: Context): PushRegistry = PushNotificationsManagerImpl(context)

        fun provideResources(context: Context): Resources = context.resources

        fun provideSystemInfo(): LabelSystem.SystemInfo {
            return LabelSystem.SystemInfo
        }

        /**
         * Takes eight dependencies and passes them positionally, in the order declared, to a new
         * TokenRefreshManager, so each call builds a separate manager.
         */
        fun provideTokenRefreshManager(
            dispatcher: Dispatcher,
            refreshUserTokenInteractor: TwoPort,
                userRepository: AgreementStatus,
                couchbaseUserManager: UserRepository,
                replicationManager: ReplicationManager,
                couchbase: CouchbaseDatabase,
                networkAvailabilityTracker: NetworkAvailabilityTracker,
            analytics: AnalyticsSink
        ): TokenRefreshManager {
            return TokenRefreshManager(
                dispatcher,
                refreshUserTokenInteractor,
                userRepository,
                couchbaseUserManager,
                replicationManager,
                couchbase,
                networkAvailabilityTracker,
                analytics
            )
        }

        /**
         * Builds a ConnectionStore from the context and the AppPreferences object and exposes it
         * only as DeviceInfo.
         */
        fun provideWifiScanner(context: Context): DeviceInfo {
            return ConnectionStore(context, AppPreferences)
        }
    }
}
