/*
 * Supplies MarkerStyleMapper objects for dependency injection. get() reads a MapStyles from the
 * held provider at call time, and create wraps it in a new mapper, so each call returns a separate
 * instance.
 */
package app.injection;

import map.elements.MapStyles;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ItemLoaderProvider implements Factory {
    public final Provider mapStylesProvider;

    public ItemLoaderProvider(Provider provider) {
        this.mapStylesProvider = provider;
    }

    public static ItemLoaderProvider of(Provider provider) {
        return new ItemLoaderProvider(provider);
    }

    public static MarkerStyleMapper create(MapStyles mapStyles) {
        return new MarkerStyleMapper(mapStyles);
    }

    @Override
    public MarkerStyleMapper get() {
        return create((MapStyles) this.mapStylesProvider.get());
    }
}
