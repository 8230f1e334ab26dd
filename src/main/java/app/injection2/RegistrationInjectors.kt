/*
 * Binds the four sign-in screens to one view model factory, which is built on the first injected
 * screen and then shared by all four. The factory's providers share one login use case and one
 * network tracker. The register and country list view models share the object-wide
 * selectedCountry, whichever factory made them.
 */
package app.injection2

import android.app.Application
import android.net.ConnectivityManager
import app.agreement.data.AuthenticationRepository
import app.auth2.AuthenticationHandler
import app.auth2.EmailValidator
import app.auth2.LoginUseCase
import app.auth2.PasswordResetEmailUseCase
import app.auth2.ValidateEmailPattern
import dagger.android.support.DaggerDialogFragment_MembersInjector
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.registration.fragment.CountrySelectionFragment
import eu.eldenia.app.registration.fragment.LoginFragment
import eu.eldenia.app.registration.fragment.RegisterFragment
import eu.eldenia.app.registration.fragment.ResetPasswordFragment
import eu.eldenia.app.registration.viewmodel.LoginViewModel
import eu.eldenia.app.registration.viewmodel.RegisterViewModel
import eu.eldenia.app.registration.viewmodel.RegistrationViewModel
import eu.eldenia.app.registration.viewmodel.ResetPasswordViewModel
import eu.eldenia.app.registration.viewmodel.SelectedCountry
import maintenance.NetworkAvailabilityTracker
import viewmodel.ViewModelFactory

/**
 * The sign-in screens' injectors: login, register, its country list and password
 * reset, whose view models sign in, sign up and mail through the app's user repository.
 */
object RegistrationInjectors {
    /** The country the sign-up sends: picked on the country list, read by the register screen. */
    private val selectedCountry = SelectedCountry()

    @JvmStatic
    fun register(component: SubcomponentFactories) {
        // Lazy, so the cast happens at the first injection. If the user repository is not an
        // AuthenticationRepository, it throws ClassCastException there, not at register.
        val factory by lazy {
            viewModelFactory(component.application, component.application.userRepository as AuthenticationRepository)
        }
        component.bind(LoginFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = factory
        }
        component.bind(RegisterFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = factory
        }
        component.bind(ResetPasswordFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = factory
        }
        // A dialog, so its Android injector goes in through the DaggerDialogFragment injector
        // rather than the DaggerFragment one.
        component.bind(CountrySelectionFragment::class.java) { fragment ->
            DaggerDialogFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = factory
        }
    }

    /**
     * Each call builds its own network tracker and login use case; only selectedCountry is shared
     * across factories.
     */
    @JvmStatic
    fun viewModelFactory(application: Application, userRepository: AuthenticationRepository): ViewModelFactory {
        // Throws on the non-null assertion if the system has no ConnectivityManager.
        val network = NetworkAvailabilityTracker(
            application,
            application.getSystemService(ConnectivityManager::class.java)!!,
        )
        // One login use case serves both the login and the register view models of this factory.
        val login = LoginUseCase(userRepository, network)
        return ViewModelFactory(
            mapOf(
                LoginViewModel::class.java to javax.inject.Provider {
                    // Each login view model gets a new email validator but the factory's shared
                    // login use case.
                    LoginViewModel(login, EmailValidator(userRepository, ValidateEmailPattern(), network))
                },
                RegisterViewModel::class.java to javax.inject.Provider {
                    RegisterViewModel(AuthenticationHandler(userRepository), login, selectedCountry)
                },
                RegistrationViewModel::class.java to javax.inject.Provider { RegistrationViewModel(selectedCountry) },
                ResetPasswordViewModel::class.java to javax.inject.Provider {
                    // Gets its own ValidateEmailPattern, like the validator of each login view
                    // model.
                    ResetPasswordViewModel(PasswordResetEmailUseCase(userRepository, ValidateEmailPattern(), network))
                },
            ),
        )
    }
}
