package app.palette;

import app.database4.CouchbaseDatabase;

import qp.a_2;

import w7.d_2;

/**
 * Each get() creates a new CouchbasePaletteRepository. clientProvider must supply a
 * CouchbaseDatabase, or the cast throws.
 */
public final class PaletteRemoteFactory implements d_2 {
    public final a_2 clientProvider;

    public PaletteRemoteFactory(a_2 clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public CouchbasePaletteRepository get() {
        return newInstance((CouchbaseDatabase) clientProvider.get());
    }

    public static PaletteRemoteFactory create(a_2 clientProvider) {
        return new PaletteRemoteFactory(clientProvider);
    }

    public static CouchbasePaletteRepository newInstance(CouchbaseDatabase client) {
        return new CouchbasePaletteRepository(client);
    }
}
