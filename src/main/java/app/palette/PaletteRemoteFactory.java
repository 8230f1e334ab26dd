/*
 * Dagger factory that creates a CouchbasePaletteRepository from a provided CouchbaseDatabase; each
 * get call builds a new repository around whatever the provider returns.
 */
package app.palette;

import app.database4.CouchbaseDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaletteRemoteFactory implements Factory {
    public final Provider clientProvider;

    public PaletteRemoteFactory(Provider clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public CouchbasePaletteRepository get() {
        // Throws ClassCastException if the provider yields something other than a
        // CouchbaseDatabase.
        return newInstance((CouchbaseDatabase) clientProvider.get());
    }

    public static PaletteRemoteFactory create(Provider clientProvider) {
        return new PaletteRemoteFactory(clientProvider);
    }

    public static CouchbasePaletteRepository newInstance(CouchbaseDatabase client) {
        return new CouchbasePaletteRepository(client);
    }
}
