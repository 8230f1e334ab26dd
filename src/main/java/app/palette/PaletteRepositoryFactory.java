package app.palette;

import app.location2.ResourceProvider;

import qp.a_2;

import w7.d_2;

/**
 * Each get() yields a new DefaultColorPalettes. databaseProvider must supply a ResourceProvider,
 * or the cast throws.
 */
public final class PaletteRepositoryFactory implements d_2 {
    public final a_2 databaseProvider;

    public PaletteRepositoryFactory(a_2 databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public DefaultColorPalettes get() {
        return newInstance((ResourceProvider) databaseProvider.get());
    }

    public static PaletteRepositoryFactory create(a_2 databaseProvider) {
        return new PaletteRepositoryFactory(databaseProvider);
    }

    public static DefaultColorPalettes newInstance(ResourceProvider database) {
        return new DefaultColorPalettes(database);
    }
}
