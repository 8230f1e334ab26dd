/*
 * Binds the side menu fragment and builds its HomeViewModel by hand. register takes ratePredicate
 * and completeLogout as functions and calls them only inside the view model Provider. Each new
 * view model therefore gets whatever those functions return at that time, not objects fixed when
 * register ran. viewModel gathers collaborators from the application, the component and other
 * injector objects, and passes them positionally to DependencyFactory.newInstance. Their order
 * must match the parameter order of that factory.
 */
package app.injection2

import android.net.ConnectivityManager
import android.preference.PreferenceManager
import account.HasRejectedMandatoryAgreements
import app.async.UnitsFetcherImpl
import app.agreement2.AuthenticationRepository
import app.agreement2.StoredAgreementsRepository
import app.auth2.ExtenderConnectionManager
import app.auth2.GetAgreementsUseCase
import app.auth2.GetUserUseCase
import app.auth2.GuestLogoutUseCase
import app.auth2.ValidateSessionUseCase
import app.di.factories3.DataModule
import app.di.factories3.ReviewManagerFactory as ReviewModuleFactory
import app.factory.subscriptions.CountrySupportCheck
import app.labels.AgreementMapper
import app.location2.LanguageManager
import app.location2.PromotionPreferences
import app.location2.ResourceProvider2
import app.marks4.DisplayPredicate
import app.marks4.InAppReviewFlow
import app.navigation.AppLanguageProvider
import app.navigation.DependencyFactory
import app.navigation.HomeViewModel
import app.navigation.MenuMembersInjector
import app.navigation.NavigationFragment
import app.session2.LegalUrlProvider
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.feature.accounts.update.email.EmailVerificationPeriodicCheckerImpl
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory

/**
 * The side menu's injectors: NavigationFragment, its review flow and its view model
 * over the app's user repository, the stored agreements, the contest interactors, the premium
 * state and offers, and the points for scans. ratePredicate tells when to ask for a review on the
 * return from a board; completeLogout logs a registered user out and wipes the user's data.
 */
object NavigationInjectors {
    /**
     * register itself creates nothing. All work happens per fragment injection inside the bind
     * lambda.
     */
    @JvmStatic
    fun register(
        component: SubcomponentFactories,
        ratePredicate: () -> DisplayPredicate,
        completeLogout: () -> ExtenderConnectionManager,
    ) {
        component.bind(NavigationFragment::class.java) { fragment ->
            val context = component.application
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // Each injection makes a new InAppReviewFlow over a review manager built from the
            // application context.
            MenuMembersInjector.injectReviewManager(fragment, InAppReviewFlow(ReviewModuleFactory.provideReviewManager(context)))
            // The factory holds only this Provider. The two functions passed to register are
            // invoked each time a HomeViewModel is created, not when the fragment is injected.
            MenuMembersInjector.injectViewModelFactory(fragment, ViewModelFactory(mapOf(HomeViewModel::class.java to Provider {
                viewModel(component, ratePredicate(), completeLogout())
            })))
        }
    }

    @JvmStatic
    fun viewModel(
        component: SubcomponentFactories,
        ratePredicate: DisplayPredicate,
        completeLogout: ExtenderConnectionManager,
    ): HomeViewModel {
        val application = component.application
        val userRepository = application.userRepository
        // Requires the application's user repository to also implement AuthenticationRepository.
        // Otherwise this as-cast throws ClassCastException before any view model is built.
        val authentication = userRepository as AuthenticationRepository
        val resources = ResourceProvider2(application)
        // The !! throws NullPointerException if the system returns no ConnectivityManager. The
        // tracker it feeds is used only by the session validation for the email verification
        // checker.
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        // The agreements store is read through StoredAgreementsRepository and AgreementMapper to
        // decide whether the user has rejected mandatory agreements.
        val store = AccountsInjectors.agreementsStore(application)
        // Arguments are positional with no names, so reordering any line here silently passes a
        // collaborator into the wrong slot wherever two parameters share a type.
        return DependencyFactory.newInstance(
            AppLanguageProvider(application, LanguageManager),
            GetUserUseCase(userRepository),
            authentication,
            completeLogout,
            GuestLogoutUseCase(
                HistoryInjectors.scanSessionManager(component),
                authentication,
                DataModule.provideScanCache(PreferenceManager.getDefaultSharedPreferences(application)),
            ),
            MapPackagesInjectors.networkState(application),
            EmailVerificationPeriodicCheckerImpl(Dispatchers.IO, ValidateSessionUseCase(authentication, userRepository, network)),
            LegalUrlProvider(application, LanguageManager, resources),
            resources,
            AccountsInjectors.premiumPorts(component).getPointsForScans,
            HasRejectedMandatoryAgreements(GetAgreementsUseCase(StoredAgreementsRepository(store, AgreementMapper()))),
            ContestsInjectors.interactors(application, ContestsInjectors.repository(component), UnitsFetcherImpl(component.userSettings)),
            PurchaseInjectors.analytics(application),
            userRepository,
            PromotionPreferences(application),
            CountrySupportCheck(userRepository),
            component.premiumState,
            PurchaseInjectors.productOffersManager(application),
            PurchaseInjectors.premiumActivationTracker(application),
            ratePredicate,
        )
    }
}
