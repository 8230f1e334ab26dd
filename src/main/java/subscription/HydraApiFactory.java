package subscription;

import eu.eldenia.features.subscriptions.data.api.benefits.HydraApi;

public final class HydraApiFactory implements dagger.internal.Factory<HydraRepository> {
    public final qp.a_2 provider;

    public HydraApiFactory(qp.a_2 provider) {
        this.provider = provider;
    }

    public static HydraApiFactory create(qp.a_2 provider) {
        return new HydraApiFactory(provider);
    }

    public static HydraRepository newInstance(HydraApi hydraApi) {
        return new HydraRepository(hydraApi);
    }

    @Override
    public HydraRepository get() {
        // Creates a new HydraRepository per call. provider must yield a HydraApi, or the cast
        // throws.
        return newInstance((HydraApi) provider.get());
    }
}
