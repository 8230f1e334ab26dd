/*
 * Supplies StateMapper instances for dependency injection. get() fetches two ConnectionSource
 * values and an EchoDecoder from three providers, and create passes them to a new StateMapper on
 * each call.
 */
package app.sonar2;

import connectivity.ConnectionSource;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class MapRendererProvider implements Factory {
    public final Provider sourceProvider;
    public final Provider targetProvider;
    public final Provider decoderProvider;

    public MapRendererProvider(Provider provider, Provider provider2, Provider provider3) {
        this.sourceProvider = provider;
        this.targetProvider = provider2;
        this.decoderProvider = provider3;
    }

    public static MapRendererProvider of(Provider provider, Provider provider2, Provider provider3) {
        return new MapRendererProvider(provider, provider2, provider3);
    }

    public static StateMapper create(ConnectionSource connectionSource, ConnectionSource connectionSource2, EchoDecoder echoDecoder) {
        return new StateMapper(connectionSource, connectionSource2, echoDecoder);
    }

    @Override
    public StateMapper get() {
        // Both ConnectionSource arguments share a type, so swapping sourceProvider and
        // targetProvider compiles and runs without error. Their order must match the StateMapper
        // constructor.
        return create((ConnectionSource) this.sourceProvider.get(), (ConnectionSource) this.targetProvider.get(), (EchoDecoder) this.decoderProvider.get());
    }
}
