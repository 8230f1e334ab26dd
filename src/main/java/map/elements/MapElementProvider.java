package map.elements;

import app.location2.ResourceProvider;

import com.rallevia.projections.Projection;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each get() builds a new MapOverlayFactory from four providers.
 */
public final class MapElementProvider implements Factory {
    public final Provider projectionProvider;
    public final Provider stylesProvider;
    public final Provider settingsProvider;
    public final Provider repositoryProvider;

    public MapElementProvider(Provider projectionProvider, Provider stylesProvider, Provider settingsProvider, Provider repositoryProvider) {
        this.projectionProvider = projectionProvider;
        this.stylesProvider = stylesProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MapElementProvider of(Provider projectionProvider, Provider stylesProvider, Provider settingsProvider, Provider repositoryProvider) {
        return new MapElementProvider(projectionProvider, stylesProvider, settingsProvider, repositoryProvider);
    }

    /**
     * Parameter order must match the casts in get().
     */
    public static MapOverlayFactory create(Projection projection, MapStyles styles, CoroutineDispatcher dispatcher, ResourceProvider resourceProvider) {
        return new MapOverlayFactory(projection, styles, dispatcher, resourceProvider);
    }

    @Override
    public MapOverlayFactory get() {
        // settingsProvider must yield a CoroutineDispatcher and repositoryProvider a
        // ResourceProvider, or the casts throw ClassCastException.
        return create((Projection) projectionProvider.get(),
                (MapStyles) stylesProvider.get(),
                (CoroutineDispatcher) settingsProvider.get(),
                (ResourceProvider) repositoryProvider.get()
        );
    }
}
