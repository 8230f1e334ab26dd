/*
 * Registers injection callbacks for three agreement activities and the agreement detail fragment,
 * and builds the view model factories and interactor registry that those callbacks hand out. Each
 * callback first gives the activity or fragment the component's androidInjector. For the
 * forced-agreements activity and the detail fragment, it then sets a ViewModelFactory whose
 * Provider builds the view model only when asked. Both builders get the agreements store and
 * remote from AccountsInjectors for the same application and client.
 */
package app.injection2

import agreement.detail.AgreementViewModel
import agreement.detail.ControllerFactory
import agreement.detail.DetailAgreementFragment
import agreement.detail.ReferenceAssigner
import agreements.AgreementsFactory
import agreements.AgreementsInjector
import agreements.ForcedAgreementsViewModel
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.agreement2.StoredAgreementsRepository
import app.agreement3.AgreementUiMapper
import app.auth2.AgreementsRegistry
import app.auth2.EndSession
import app.auth2.FetchUserAgreements
import app.auth2.GetForcedAgreements
import app.auth2.GetStoredAgreement
import app.auth2.ObserveAgreementsUseCase
import app.auth2.RegistryProvider
import app.auth2.UpdateAgreementStatus
import app.labels.AgreementMapper
import app.location2.LanguageManager
import app.location2.ResourceProvider2
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.accounts.agreements.detail.SingleAgreementActivity
import eu.eldenia.app.feature.accounts.agreements.list.AgreementsListActivity
import eu.eldenia.features.authentication.presentation.agreements.ForcedAgreementsActivity
import javax.inject.Provider
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory

/**
 * The agreement screens' injectors: the forced agreements that the router opens, one
 * agreement opened from the account screen, and the agreement page that both show. They read and
 * answer the agreements kept on this phone (the agreements database) and tell the agreements
 * service each answer.
 */
object AgreementInjectors {
    /**
     * Everything built inside a bind callback is made afresh each time that callback runs for a
     * new activity or fragment.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(ForcedAgreementsActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            // Built once per injected activity and captured by the Provider, so every
            // ForcedAgreementsViewModel this factory makes shares this one registry.
            val interactors = interactors(component.application)
            AgreementsInjector.injectDependency(activity, ViewModelFactory(mapOf(
                ForcedAgreementsViewModel::class.java to Provider { AgreementsFactory.newInstance(interactors) },
            )))
        }
        // Only the android injector is set; this binding fills in nothing else on the activity.
        component.bind(SingleAgreementActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(AgreementsListActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(DetailAgreementFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            // A new factory per fragment: its store, remote and tracker are made here, while the
            // controller waits until the Provider is asked.
            ReferenceAssigner.assign(fragment, detailViewModelFactory(component.application))
        }
    }

    /** The agreement page: the stored agreement, its answer, and signing out on refusing a required one. */
    @JvmStatic
    fun detailViewModelFactory(application: SonarApplication): ViewModelFactory {
        val store = AccountsInjectors.agreementsStore(application)
        val remote = AccountsInjectors.agreementsRemote(application.okHttpClient)
        // The cast throws ClassCastException if the application's repository is not an
        // AuthenticationRepository, which EndSession requires.
        val userRepository = application.userRepository as AuthenticationRepository
        // The `!!` throws if the system returns no ConnectivityManager; every controller from this
        // factory shares this one tracker.
        val network = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        return ViewModelFactory(mapOf(AgreementViewModel::class.java to Provider {
            // Each get() makes a new controller with new use cases and mappers, but they share the
            // store, remote, user repository and tracker above.
            ControllerFactory.newController(
                GetStoredAgreement(store, AgreementMapper()),
                UpdateAgreementStatus(store, remote, AgreementMapper()),
                EndSession(userRepository),
                AgreementUiMapper(ResourceProvider2(application)),
                network,
            )
        }))
    }

    /** The agreements' interactors that the forced agreements follow. */
    @JvmStatic
    fun interactors(application: SonarApplication): RegistryProvider {
        val store = AccountsInjectors.agreementsStore(application)
        val remote = AccountsInjectors.agreementsRemote(application.okHttpClient)
        // A single mapper serves all three interactors that take one, whereas the detail factory
        // gives each use case its own.
        val mapper = AgreementMapper()
        return AgreementsRegistry(
            ObserveAgreementsUseCase(store, mapper),
            GetForcedAgreements(StoredAgreementsRepository(store, mapper)),
            UpdateAgreementStatus(store, remote, mapper),
            FetchUserAgreements(remote, store, LanguageManager),
        )
    }
}
