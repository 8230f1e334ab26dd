/*
 * Binds DeleteAccountFragment and ForgotPasswordFragment to one lazily built ViewModelFactory that
 * can create AccountViewModel and ResetPasswordViewModel. Both fragments also get the purchase
 * injectors' feature promotion predicates. The factory's user repository and network tracker are
 * captured once, when the factory is first needed. Each view model and its use cases are made anew
 * whenever its Provider runs.
 */
package app.injection2

import android.net.ConnectivityManager
import app.account.AccountViewModel
import app.account.DeleteAccountFragment
import app.agreement2.AuthenticationRepository
import app.auth2.DeleteUserUseCase
import app.auth2.LoginUseCase
import app.auth2.LogoutUseCase
import app.auth2.PasswordResetEmailUseCase
import app.auth2.ValidateEmailPattern
import app.dialog.DialogFactory
import app.form.ForgotPasswordFragment
import app.form.ResetPasswordViewModel
import app.location2.ResourceProvider2
import dagger.android.support.DaggerFragment_MembersInjector
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory

/**
 * The account screen's delete-account flow: `DeleteAccountFragment` signs the user in
 * again (by email, Google or Facebook), deletes the account after confirming, and logs out with
 * the side menu's wipe. Its forgot-password link opens `ForgotPasswordFragment`, which mails a
 * password reset link through the user repository.
 */
object DeleteAccountInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        // by lazy makes viewModelFactory run at most once, on the first injection of either
        // fragment rather than at registration. Both bindings then share that factory and the
        // repository and tracker it captured.
        val factory by lazy { viewModelFactory(component) }
        component.bind(DeleteAccountFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = factory
            // The predicates container is requested again on every injection, unlike the factory,
            // which is shared.
            fragment.promotionPredicates = PurchaseInjectors.featurePromotionPredicatesContainer(component)
        }
        component.bind(ForgotPasswordFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = factory
            fragment.promotionPredicates = PurchaseInjectors.featurePromotionPredicatesContainer(component)
        }
    }

    /**
     * Public, so a factory can be built outside register. Each call makes a new factory with its
     * own network tracker.
     */
    @JvmStatic
    fun viewModelFactory(component: SubcomponentFactories): ViewModelFactory {
        val application = component.application
        // Throws ClassCastException if the application's user repository is not an
        // AuthenticationRepository.
        val userRepository = application.userRepository as AuthenticationRepository
        // The !! throws NullPointerException if the system has no ConnectivityManager.
        val network = NetworkAvailabilityTracker(application, application.getSystemService(ConnectivityManager::class.java)!!)
        return ViewModelFactory(
            mapOf(
                AccountViewModel::class.java to javax.inject.Provider {
                    // Deletion is built on a LoginUseCase so the user is signed in again first.
                    // The logout is completeLogout's result cast to LogoutUseCase, which holds
                    // because that function returns a LogoutUseCase.
                    AccountViewModel(
                        DeleteUserUseCase(LoginUseCase(userRepository, network), userRepository),
                        LogoutInjectors.completeLogout(component) as LogoutUseCase,
                        DialogFactory(ResourceProvider2(application)),
                    )
                },
                ResetPasswordViewModel::class.java to javax.inject.Provider {
                    // The reset use case gets the user repository, an email pattern check and the
                    // same network tracker as the delete flow.
                    ResetPasswordViewModel(
                        PasswordResetEmailUseCase(userRepository, ValidateEmailPattern(), network),
                        DialogFactory(ResourceProvider2(application)),
                    )
                },
            ),
        )
    }
}
