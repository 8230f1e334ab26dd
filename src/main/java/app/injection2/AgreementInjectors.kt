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
import app.auth2.AgreementUseCase
import app.auth2.AgreementsUseCase
import app.auth2.MPort
import app.auth2.ObserveAgreementsUseCase
import app.auth2.RegistryProvider
import app.auth2.SyncListener
import app.auth2.ThreeBinding
import app.auth5.AgreementStore
import app.auth5.AgreementsCache
import app.auth5.AgreementsDataSource
import app.error2.ErrorCauseWrapper
import app.error2.Failure
import app.labels.AgreementMapper
import app.location2.DateFormatter
import app.location2.ResourceProvider2
import app.result.Result
import arrow.core.Either
import core.injection.BaseActivityInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.SonarApplication
import eu.eldenia.app.feature.accounts.agreements.detail.AgreementStatus
import eu.eldenia.app.feature.accounts.agreements.detail.SingleAgreementActivity
import eu.eldenia.features.authentication.domain.entity.Agreement
import eu.eldenia.features.authentication.presentation.agreements.ForcedAgreementsActivity
import java.util.Date
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory

/**
 * The agreement screens' injectors (issue 29): the forced agreements that the router opens, one
 * agreement opened from the account screen, and the agreement page that both show. They read and
 * answer the agreements kept on this phone (the agreements database) and tell the agreements
 * service each answer.
 */
object AgreementInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(ForcedAgreementsActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            val interactors = interactors(component.application)
            AgreementsInjector.injectDependency(activity, ViewModelFactory(mapOf(
                ForcedAgreementsViewModel::class.java to Provider { AgreementsFactory.newInstance(interactors) },
            )))
        }
        component.bind(SingleAgreementActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
        }
        component.bind(DetailAgreementFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            ReferenceAssigner.assign(fragment, detailViewModelFactory(component.application))
        }
    }

    /** The agreement page: the stored agreement, its answer, and signing out on refusing a required one. */
    @JvmStatic
    fun detailViewModelFactory(application: SonarApplication): ViewModelFactory {
        val store = AccountsInjectors.agreementsStore(application)
        val remote = AccountsInjectors.agreementsRemote(application.okHttpClient)
        val userRepository = application.userRepository as AuthenticationRepository
        val logout = object : MPort {
            override suspend fun invoke(): Any = userRepository.reset()
        }
        val network = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        return ViewModelFactory(mapOf(AgreementViewModel::class.java to Provider {
            ControllerFactory.newController(
                getAgreement(store, AgreementMapper()),
                updateStatus(store, remote, AgreementMapper()),
                logout,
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
        val mapper = AgreementMapper()
        return object : RegistryProvider {
            override fun getAgreements() = ObserveAgreementsUseCase(store, mapper)
            override fun getTasks() = forcedAgreements(store, mapper)
            override fun getSettings() = updateStatus(store, remote, mapper)
            override fun getHistory() = object : ThreeBinding {
                override suspend fun invoke(): Any = AccountsInjectors.fetchUserAgreements(application.okHttpClient, store)()
            }
        }
    }

    /** One stored agreement by its code. */
    private fun getAgreement(store: AgreementStore, mapper: AgreementMapper) = object : SyncListener {
        override suspend fun invoke(data: String): Either<Failure, Agreement> = withContext(Dispatchers.IO) {
            runCatching { mapper.mapModelToAgreement(store.getAgreement(data)) }
                .fold({ Either.Right(it) }, { Either.Left(ErrorCauseWrapper(it)) })
        }
    }

    /**
     * Tells the service the answer, then keeps it on this phone, marked dirty (to be sent again)
     * when the service could not be told.
     */
    private fun updateStatus(store: AgreementStore, remote: AgreementsDataSource, mapper: AgreementMapper) =
        object : AgreementUseCase {
            override suspend fun invoke(data: AgreementUseCase.Params): Either<Failure, Unit> = withContext(Dispatchers.IO) {
                val status = mapper.toStatusString(data.agreementStatus)
                val sent = runCatching { remote.setUserAgreementStatus(data.agreementCode, status) }.isSuccess
                runCatching {
                    store.saveAgreement(store.getAgreement(data.agreementCode).copy(
                        status = status,
                        signedOn = DateFormatter.formatDate(Date()),
                        isDirty = !sent,
                    ))
                }.fold({ Either.Right(Unit) }, { Either.Left(ErrorCauseWrapper(it)) })
            }
        }

    /** The required agreements not yet agreed to, less the codes that the input leaves out. */
    private fun forcedAgreements(store: AgreementStore, mapper: AgreementMapper) = object : AgreementsUseCase {
        override suspend fun invoke(data: AgreementsUseCase.Input): Result<List<Agreement>> = withContext(Dispatchers.IO) {
            when (val stored = StoredAgreementsRepository(store, mapper).getAgreements()) {
                is Result.Success -> Result.Success(stored.value.filter {
                    it.mandatory && it.status != AgreementStatus.Agree && it.code !in data.ignoreAgreementCodes
                })
                is Result.Failure -> stored
            }
        }
    }
}
