package app.injection2

import app.factory.subscriptions.CountrySupportCheck
import core.injection.BaseActivityInjector
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.features.subscriptions.presentation.premium.PremiumViewModel
import javax.inject.Provider
import viewmodel.ViewModelFactory

/**
 * The premium screen's injectors: PremiumActivity's view model, over the premium state that the
 * client-id registry keeps for this device (the device ids as StartInjectors.mapPackagesManager
 * builds them) and the signed-in user that the application keeps.
 */
object PremiumScreenInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(PremiumActivity::class.java) { activity ->
            BaseActivityInjector.injectAndroidInjector(activity, component.androidInjector)
            val getPremiumState = component.premiumState
            val application = component.application
            val userRepository = application.userRepository
            activity.viewModelFactory = ViewModelFactory(mapOf(PremiumViewModel::class.java to Provider {
                PremiumViewModel(getPremiumState, userRepository, CountrySupportCheck(userRepository))
            }))
        }
    }
}
