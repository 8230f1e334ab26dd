/*
 * Configures Dagger for the developer overlay: it registers DeveloperOverlayViewModel in the
 * class-keyed ViewModel map and binds six overlay interactor interfaces to their Impl classes.
 * Every method is @Binds, so the module holds no construction logic. Dagger must be able to build
 * each Impl and hands it out wherever the matching interface is requested. Changing an
 * implementation means changing only the parameter type of the matching method.
 */
package eu.eldenia.app.feature.developeroverlay.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import viewmodel.ViewModelKey
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveConnectionRssiInfoInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveConnectionRssiInfoInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDeveloperOverlayVisibilityInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDistanceToSonarDataInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveDistanceToSonarDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObservePhoneAccuracyInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObservePhoneAccuracyInteractorImpl
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveSonarDataInteractor
import eu.eldenia.app.feature.developeroverlay.domain.interactor.ObserveSonarDataInteractorImpl
import eu.eldenia.app.feature.developeroverlay.presentation.DeveloperOverlayViewModel

@Module
@Suppress("unused")
abstract class DeveloperOverlayModule {

    /**
     * Unlike the interactor bindings below, this one goes into the ViewModel map instead of
     * binding a type directly.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeveloperOverlayViewModel::class)
    internal abstract fun binDeveloperOverlayViewModel(viewModel: DeveloperOverlayViewModel): ViewModel

    /**
     * Each binding from here on maps an interface to its Impl, and none is scoped in this module,
     * so whether an instance is shared depends on the Impl's own annotations.
     */
    @Binds
    abstract fun bindObservePhoneAccuracyInteractor(interactor: ObservePhoneAccuracyInteractorImpl): ObservePhoneAccuracyInteractor

    @Binds
    abstract fun bindObserveSonarDataInteractor(interactor: ObserveSonarDataInteractorImpl): ObserveSonarDataInteractor

    @Binds
    abstract fun bindObserveDeveloperOverlayVisibilityInteractor(interactor: ObserveDeveloperOverlayVisibilityInteractorImpl): ObserveDeveloperOverlayVisibilityInteractor

    @Binds
    internal abstract fun bindObserveDeveloperOverlayDataInteractor(interactor: ObserveDeveloperOverlayDataInteractorImpl): ObserveDeveloperOverlayDataInteractor

    @Binds
    internal abstract fun bindObserveConnectionRssiInfoInteractor(interactor: ObserveConnectionRssiInfoInteractorImpl): ObserveConnectionRssiInfoInteractor

    @Binds
    abstract fun bindObserveDistanceToSonarDataInteractor(interactor: ObserveDistanceToSonarDataInteractorImpl): ObserveDistanceToSonarDataInteractor
}
