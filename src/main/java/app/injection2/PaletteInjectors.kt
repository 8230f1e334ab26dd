package app.injection2

import android.content.Context
import app.async.ActionFactory
import app.color.GlobalColorSchemeSource
import app.color.PersonalColorSchemeSource
import app.color.ColorPickerProvider
import app.di.graph.FourArgFactory
import app.events3.AddEditColorPaletteFragment
import app.events3.ControllerFactory
import app.events3.DepthSliderViewModel
import app.events3.EventBinder
import app.feature.ColorPaletteInteractorsImpl
import app.feature.DeletePaletteUseCaseFactory
import app.feature.DuplicatePaletteUseCaseFactory
import app.feature.FeatureComponent
import app.feature.FeatureFactory
import app.feature.FeatureProviderFactory
import app.feature.GetAllColorPalettesUseCaseFactory
import app.feature.GetColorPaletteUseCaseFactory
import app.feature.GetGlobalBathymetryPaletteUseCaseFactory
import app.feature.GetPersonalBathymetryPaletteUseCaseFactory
import app.location2.ResourceProvider2
import app.palette.PaletteRemoteFactory
import app.palette.PaletteRepositoryFactory
import app.settings2.UserSettings
import colorpalette.ColorPaletteListFragment
import colorpalette.ColorPaletteViewModel
import colorpalette.ColorSchemeHolder
import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.feature.session.GlobalColorSchemeStateContainerImpl
import eu.eldenia.app.feature.session.PersonalColorSchemeStateContainerImpl
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import viewmodel.ViewModelFactory

/**
 * The color palette screens' injectors: the palette list that ScreenRouter opens and the editor
 * that the list opens, over one palette repository (the built-in palettes, then the user's own in
 * the document store).
 */
object PaletteInjectors {
    /**
     * Binds the palette list (which ScreenRouter opens on the scan review's palette pick) and its
     * editor, over one set of the palette use cases on the component's store, the user's chosen
     * schemes and units.
     */
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        val interactors by lazy { interactors(component.application, component.storeGraph) }
        component.bind(ColorPaletteListFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            inject(
                fragment,
                interactors,
                GlobalColorSchemeStateContainerImpl(component.userSettings),
                PersonalColorSchemeStateContainerImpl(component.userSettings),
            )
        }
        component.bind(AddEditColorPaletteFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            inject(fragment, interactors, component.userSettings)
        }
    }

    /** The palette use cases; the component makes them once, over its StoreGraph. */
    @JvmStatic
    fun interactors(
        context: Context,
        store: StoreGraph,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): FeatureComponent {
        val repository = FourArgFactory.newInstance(
            dispatcher,
            PaletteRepositoryFactory.newInstance(ResourceProvider2(context)),
            PaletteRemoteFactory.newInstance(store.database),
            store.databaseListener,
        )
        return ColorPaletteInteractorsImpl(
            FeatureProviderFactory.newInstance(repository),
            GetAllColorPalettesUseCaseFactory.newInstance(repository),
            GetColorPaletteUseCaseFactory.newInstance(repository),
            GetGlobalBathymetryPaletteUseCaseFactory.newInstance(repository),
            GetPersonalBathymetryPaletteUseCaseFactory.newInstance(repository),
            FeatureFactory.newInstance(repository),
            DeletePaletteUseCaseFactory.newInstance(repository),
            DuplicatePaletteUseCaseFactory.newInstance(repository),
        )
    }

    /** The palette editor, with the user's units for its depth ruler. */
    @JvmStatic
    fun inject(fragment: AddEditColorPaletteFragment, interactors: FeatureComponent, settings: UserSettings) {
        val context = fragment.requireContext().applicationContext
        EventBinder.bindListener(
            fragment,
            ViewModelFactory(mapOf(DepthSliderViewModel::class.java to Provider {
                ControllerFactory.newInstance(
                    interactors,
                    ActionFactory.newInstance(settings),
                    ColorPickerProvider.create(),
                    ResourceProvider2(context),
                )
            })),
        )
    }

    /**
     * The palette list (ScreenRouter's), over the app's global and personal bathymetry scheme
     * sources, the ones that the map settings follow.
     */
    @JvmStatic
    fun inject(
        fragment: ColorPaletteListFragment,
        interactors: FeatureComponent,
        global: GlobalColorSchemeSource,
        personal: PersonalColorSchemeSource,
    ) {
        fragment.viewModelFactory = ViewModelFactory(mapOf(ColorPaletteViewModel::class.java to Provider {
            ColorPaletteViewModel(interactors, ColorSchemeHolder(global, personal))
        }))
    }
}
