package app.subscriptions;

import app.location2.ResourceProvider;

/**
 * Returns a new OfferTextMapper on each get(), built only from the ResourceProvider.
 */
public final class ControllerFactory implements w7.d_2 {
    public final qp.a_2 dataProvider;

    public ControllerFactory(qp.a_2 provider) {
        this.dataProvider = provider;
    }

    public static ControllerFactory create(qp.a_2 provider) {
        return new ControllerFactory(provider);
    }

    public static OfferTextMapper provideInstance(ResourceProvider resourceProvider) {
        return new OfferTextMapper(resourceProvider);
    }

    @Override
    public OfferTextMapper get() {
        return provideInstance((ResourceProvider) this.dataProvider.get());
    }
}
