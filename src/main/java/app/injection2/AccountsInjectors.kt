package app.injection2

import android.app.Application
import android.net.ConnectivityManager
import androidx.room.Room
import app.agreement.data.AuthenticationRepository
import app.agreement2.StoredAgreementsRepository
import app.auth2.FetchUserAgreements
import app.auth2.GetAgreementsUseCase
import app.auth2.ObserveAgreementsUseCase
import app.contests2.ContestsInteractors
import app.auth2.GetUserUseCase
import app.auth2.RefreshUserTokenUseCase
import app.auth2.UpdateUserName
import app.auth2.UserEmailUpdater
import app.auth2.ValidateEmailPattern
import app.auth2.ValidateSessionUseCase
import app.auth2.EmailValidator
import app.scan.delete.GetAllScans
import app.auth5.AgreementRepository
import app.auth5.AgreementsCache
import app.auth5.AgreementsDataSource
import app.devices.DeviceInfo
import app.factory.subscriptions.CountrySupportCheck
import app.factory.subscriptions.GetPointsForScans
import app.factory.subscriptions.GetPremiumState
import app.labels.AgreementMapper
import app.location2.LanguageManager
import app.location2.ResourceProvider2
import app.network2.BaseUrlSetting
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.accounts.AccountAndAgreementsFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsViewModel
import eu.eldenia.app.feature.accounts.agreements.list.AgreementListItemMapper
import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListFragment
import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListViewModel
import eu.eldenia.app.feature.accounts.update.email.AddEmailAddressFragment
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicCheckerImpl
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailModel
import eu.eldenia.app.feature.accounts.update.email.UpdateEmailViewModel
import eu.eldenia.app.feature.accounts.update.email.VerifyOrUpdateEmailFragment
import eu.eldenia.app.feature.accounts.update.email.VerifyOrUpdateEmailViewModel
import eu.eldenia.app.feature.accounts.update.name.UpdateNameFragment
import eu.eldenia.app.feature.accounts.update.name.UpdateNameViewModel
import eu.eldenia.app.feature.accounts.update.name.UpdateNameViewModel_Factory
import eu.eldenia.features.authentication.data.api.AgreementsApi
import eu.eldenia.features.authentication.data.api.UserApiImpl
import eu.eldenia.features.authentication.data.db.AgreementsDatabase
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import network.ConverterFactories
import okhttp3.OkHttpClient
import premium.GetAutoClaimStatus
import premiumformat.SubscriptionTextFormatter
import retrofit2.Retrofit
import viewmodel.ViewModelFactory
import agreements2.AuthModule
import app.async.UnitsFetcherImpl
import app.auth5.SharedPreferencesFactory
import app.auth5.UserApiFactory
import app.di.factories3.PreferencesModule
import app.points.AutoClaimBenefitsRepository
import app.points.UserPointsRepositoryImpl
import app.serialization.createJson
import eu.eldenia.app.api.interceptor.AuthorizationHeaderInterceptor
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.app.registration.preferences.UserManager
import eu.eldenia.features.subscriptions.data.api.benefits.BenefitsRepository as VendorBenefitsApi
import eu.eldenia.features.subscriptions.data.api.benefits.HydraApi
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import java.util.WeakHashMap
import network.client.HttpClientFactory
import premium.GetAutoClaimStatusImpl
import repository.BenefitsRepository
import repository.PointsRepository
import subscription.AutoClaimBenefitsCacheImpl
import subscription.BenefitsRepository as SubscriptionBenefits
import subscription.HydraRepository
import subscription.UserPointsHolder

/**
 * The account screen's injectors: AccountsAndAgreementsActivity and its account
 * fragment, whose view model reads the signed-in user from the app's user repository and the
 * agreements from the agreements service and its local store, and the email screens. The premium
 * lines of the screen (premium state, points for scans, auto-claim) are read through the
 * component's premium state and the points and benefits stores made here; the last sonar (for the
 * sonar-loss mail and the auto-claim) through the component's DeviceInfo.
 */
object AccountsInjectors {
    /** The premium part's ports that the account screen reads. */
    class PremiumPorts(
        val getPremiumState: GetPremiumState,
        val getPointsForScans: GetPointsForScans,
        val getAutoClaimStatus: GetAutoClaimStatus,
    )

    /**
     * Binds the account screen, its fragments and the email screens that it and the router open.
     * What they read is made when a screen first opens, once the application has its client.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        val application = component.application
        val premium by lazy { premiumPorts(component) }
        val contestsInteractors by lazy {
            ContestsInjectors.interactors(application, ContestsInjectors.repository(component), UnitsFetcherImpl(component.userSettings))
        }
        component.bind(AccountsAndAgreementsActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(AddAndVerifyEmailAddressActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(AccountAndAgreementsFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            inject(fragment, premium, component.deviceInfo)
        }
        val emailFactory by lazy {
            emailViewModelFactory(application, application.userRepository as AuthenticationRepository, component.storeGraph)
        }
        component.bind(AgreementsListFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = agreementsListViewModelFactory(
                application,
                application.okHttpClient,
                premium.getPremiumState,
                contestsInteractors,
            )
        }
        // The router's add-email screen: it only opens the address change.
        component.bind(AddEmailAddressFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
        }
        component.bind(UpdateEmailFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = emailFactory
        }
        component.bind(VerifyOrUpdateEmailFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = emailFactory
        }
        // The account screen's fill-name: the user service renames the signed-in user.
        component.bind(UpdateNameFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = nameViewModelFactory(application, application.userRepository as AuthenticationRepository)
        }
    }

    /** The name screen: the stored user's name, and its change on the user service over the app's client. */
    @JvmStatic
    fun nameViewModelFactory(application: SonarApplication, userRepository: AuthenticationRepository): ViewModelFactory {
        val userService = UserApiFactory.newInstance(UserApiImpl(jsonClient(application.okHttpClient)))
        val updateUserName = UpdateUserName(userRepository, userRepository, userService, networkAvailabilityTracker(application))
        return ViewModelFactory(mapOf(UpdateNameViewModel::class.java to Provider {
            UpdateNameViewModel_Factory.newInstance(GetUserUseCase(userRepository), updateUserName)
        }))
    }

    /**
     * The premium lines of the account screen: the component's premium state, the user's points
     * (the app's one points store) and the auto-claim of the last sonar.
     */
    @JvmStatic
    fun premiumPorts(component: SubcomponentFactories): PremiumPorts {
        return PremiumPorts(
            component.premiumState,
            GetPointsForScans(pointsRepository(component)),
            GetAutoClaimStatusImpl(benefitsRepository(component), component.deviceInfo),
        )
    }

    private val pointsRepositories = WeakHashMap<SubcomponentFactories, PointsRepository>()

    private val benefitsRepositories = WeakHashMap<SubcomponentFactories, BenefitsRepository>()

    /** The user's points, fetched from the points service and kept in memory. */
    @JvmStatic
    fun pointsRepository(component: SubcomponentFactories): PointsRepository = synchronized(pointsRepositories) {
        pointsRepositories.getOrPut(component) {
            val application = component.application
            val api = Retrofit.Builder()
                .client(application.okHttpClient)
                .baseUrl(BaseUrlSetting.resolve(VENDOR_URL))
                .addConverterFactory(ConverterFactories.create())
                .build()
                .create(HydraApi::class.java)
            UserPointsRepositoryImpl(HydraRepository(api), UserPointsHolder(), networkAvailabilityTracker(application))
        }
    }

    /** The sonars' benefits, from the benefits service, the last answer kept in memory. */
    @JvmStatic
    fun benefitsRepository(component: SubcomponentFactories): BenefitsRepository = synchronized(benefitsRepositories) {
        benefitsRepositories.getOrPut(component) {
            val client = jsonClient(component.application.okHttpClient)
            AutoClaimBenefitsRepository(Dispatchers.IO, SubscriptionBenefits(VendorBenefitsApi(client)), AutoClaimBenefitsCacheImpl())
        }
    }

    /** A Ktor client over [client] that speaks JSON. */
    private fun jsonClient(client: OkHttpClient) = HttpClient(OkHttp) {
        engine { preconfigured = client }
        install(ContentNegotiation) { json(createJson()) }
    }

    /**
     * The app's client (SonarApplication.okHttpClient): each request carries the signed-in user's
     * token in its Authorization header, read from the stored session when it is sent.
     */
    @JvmStatic
    fun authorizedClient(application: Application): OkHttpClient {
        val session: UserManager = AuthModule.Companion.UserSession(
            SharedPreferencesFactory.newInstance(PreferencesModule.provideDefaultPreferences(application)),
        )
        return HttpClientFactory.newClientBuilder(listOf(AuthorizationHeaderInterceptor(session))).build()
    }

    private fun networkAvailabilityTracker(application: Application) = NetworkAvailabilityTracker(
        application,
        application.getSystemService(ConnectivityManager::class.java)!!,
    )

    private const val VENDOR_URL = "https://webapps.vendor.example:8443/vendor/"

    /** The agreements list: the stored agreements, fetched again when it opens. */
    @JvmStatic
    fun agreementsListViewModelFactory(
        application: Application,
        client: OkHttpClient,
        getPremiumState: GetPremiumState,
        contestsInteractors: ContestsInteractors,
    ): ViewModelFactory {
        val store = agreementsStore(application)
        return ViewModelFactory(mapOf(AgreementsListViewModel::class.java to Provider {
            AgreementsListViewModel(
                fetchUserAgreements(client, store),
                contestsInteractors,
                ObserveAgreementsUseCase(store, AgreementMapper()),
                AgreementListItemMapper(ResourceProvider2(application)),
                getPremiumState,
            )
        }))
    }

    private val agreementDatabases = WeakHashMap<Application, AgreementsDatabase>()

    /**
     * The agreements database: one a file, so that each screen's flow (and the logout's wipe) hears
     * of what another writes.
     */
    internal fun agreementsDatabase(application: Application): AgreementsDatabase = synchronized(agreementDatabases) {
        agreementDatabases.getOrPut(application) {
            Room.databaseBuilder(application, AgreementsDatabase::class.java, "agreements_db").build()
        }
    }

    /** The agreements kept on this phone, in the agreements database. */
    internal fun agreementsStore(application: Application) = AgreementsCache(agreementsDatabase(application).agreementDao())

    /** The user's agreements from the agreements service, in the app's language, into [store]. */
    internal fun fetchUserAgreements(client: OkHttpClient, store: AgreementsCache) =
        FetchUserAgreements(agreementsRemote(client), store, LanguageManager)

    /** The agreements service. */
    internal fun agreementsRemote(client: OkHttpClient): AgreementsDataSource {
        val api = Retrofit.Builder()
            .client(client)
            .baseUrl(BaseUrlSetting.resolve("https://webapps.vendor.example:8443/service/"))
            .addConverterFactory(ConverterFactories.create())
            .build()
            .create(AgreementsApi::class.java)
        return AgreementRepository(api)
    }

    /**
     * The email screens that the account screen opens: changing the address (the user's scans are
     * counted before it) and sending the verification mail again, while the checker polls for it.
     */
    @JvmStatic
    fun emailViewModelFactory(application: Application, userRepository: AuthenticationRepository, storeGraph: StoreGraph): ViewModelFactory {
        val network = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        val sendEmailValidationLink = EmailValidator(userRepository, ValidateEmailPattern(), network)
        val checker by lazy {
            EmailVerificationPeriodicCheckerImpl(Dispatchers.IO, ValidateSessionUseCase(userRepository, userRepository, network))
        }
        return ViewModelFactory(mapOf(
            UpdateEmailViewModel::class.java to Provider {
                UpdateEmailViewModel(
                    UpdateEmailModel(application),
                    app.location2.EmailValidator(),
                    userRepository,
                    sendEmailValidationLink,
                    UserEmailUpdater(userRepository, userRepository, network),
                    checker,
                    GetAllScans(storeGraph.localRepository),
                    userRepository,
                )
            },
            VerifyOrUpdateEmailViewModel::class.java to Provider {
                VerifyOrUpdateEmailViewModel(sendEmailValidationLink, userRepository, checker)
            },
        ))
    }

    /** The account fragment's view model factory, over the app's user repository and client. */
    @JvmStatic
    fun inject(fragment: AccountAndAgreementsFragment, premium: PremiumPorts, deviceInfo: DeviceInfo) {
        val application = fragment.requireContext().applicationContext as SonarApplication
        fragment.viewModelFactory = viewModelFactory(
            application,
            application.userRepository as AuthenticationRepository,
            application.okHttpClient,
            premium,
            deviceInfo,
        )
    }

    @JvmStatic
    fun viewModelFactory(
        application: Application,
        userRepository: AuthenticationRepository,
        client: OkHttpClient,
        premium: PremiumPorts,
        deviceInfo: DeviceInfo,
    ): ViewModelFactory {
        val network = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        val resources = ResourceProvider2(application)
        val store = agreementsStore(application)
        return ViewModelFactory(mapOf(AccountsAndAgreementsViewModel::class.java to Provider {
            val refreshUser = ValidateSessionUseCase(userRepository, userRepository, network)
            AccountsAndAgreementsViewModel(
                refreshUser,
                RefreshUserTokenUseCase(userRepository),
                userRepository,
                AgreementListItemMapper(resources),
                EmailVerificationPeriodicCheckerImpl(Dispatchers.IO, refreshUser),
                fetchUserAgreements(client, store),
                GetAgreementsUseCase(StoredAgreementsRepository(store, AgreementMapper())),
                GetUserUseCase(userRepository),
                resources,
                premium.getPremiumState,
                SubscriptionTextFormatter(resources),
                premium.getPointsForScans,
                premium.getAutoClaimStatus,
                CountrySupportCheck(userRepository),
                deviceInfo,
            )
        }))
    }
}
