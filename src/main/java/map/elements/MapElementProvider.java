package map.elements;

import app.location2.ResourceProvider;

import com.rallevia.projections.Projection;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory that assembles a MapOverlayFactory from four dependencies: a map Projection, the
 * MapStyles set, a CoroutineDispatcher and a ResourceProvider. The constructor and of only store
 * the providers. get() resolves all four on every call and passes them to create, so each call
 * builds a new MapOverlayFactory from whatever the providers return at that moment.
 */
public final class MapElementProvider implements Factory {
    /**
     * get() casts this provider's value to Projection and the styles provider's value to
     * MapStyles, so each must supply its type or the cast throws.
     */
    public final Provider projectionProvider;
    public final Provider stylesProvider;
    public final Provider dispatcherProvider;
    public final Provider resourcesProvider;

    public MapElementProvider(Provider projectionProvider, Provider stylesProvider, Provider dispatcherProvider, Provider resourcesProvider) {
        this.projectionProvider = projectionProvider;
        this.stylesProvider = stylesProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static MapElementProvider of(Provider projectionProvider, Provider stylesProvider, Provider dispatcherProvider, Provider resourcesProvider) {
        return new MapElementProvider(projectionProvider, stylesProvider, dispatcherProvider, resourcesProvider);
    }

    /**
     * Takes values already resolved, in the same order get() passes them, with no providers
     * involved.
     */
    public static MapOverlayFactory create(Projection projection, MapStyles styles, CoroutineDispatcher dispatcher, ResourceProvider resourceProvider) {
        return new MapOverlayFactory(projection, styles, dispatcher, resourceProvider);
    }

    @Override
    public MapOverlayFactory get() {
        // dispatcherProvider must yield a CoroutineDispatcher and resourcesProvider a
        // ResourceProvider, or the casts throw ClassCastException.
        return create((Projection) projectionProvider.get(),
                (MapStyles) stylesProvider.get(),
                (CoroutineDispatcher) dispatcherProvider.get(),
                (ResourceProvider) resourcesProvider.get()
        );
    }
}
