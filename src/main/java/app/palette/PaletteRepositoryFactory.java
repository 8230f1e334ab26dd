/*
 * Dagger factory that creates DefaultColorPalettes from a provided ResourceProvider; each get call
 * builds a new instance.
 */
package app.palette;

import app.location2.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaletteRepositoryFactory implements Factory {
    public final Provider databaseProvider;

    public PaletteRepositoryFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DefaultColorPalettes get() {
        // databaseProvider must yield a ResourceProvider, or this cast throws ClassCastException.
        return newInstance((ResourceProvider) databaseProvider.get());
    }

    public static PaletteRepositoryFactory create(Provider databaseProvider) {
        return new PaletteRepositoryFactory(databaseProvider);
    }

    public static DefaultColorPalettes newInstance(ResourceProvider database) {
        return new DefaultColorPalettes(database);
    }
}
