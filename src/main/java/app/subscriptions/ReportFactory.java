package app.subscriptions;

import app.location2.ResourceProvider;

/**
 * Builds a new ActiveContestsAction on each get(), which is the type SubscriptionsFactory expects
 * from its sixth provider.
 */
public final class ReportFactory implements w7.d_2 {
    public final qp.a_2 resourceProviderProvider;

    public ReportFactory(qp.a_2 provider) {
        this.resourceProviderProvider = provider;
    }

    public static ReportFactory create(qp.a_2 provider) {
        return new ReportFactory(provider);
    }

    public static ActiveContestsAction provideInstance(ResourceProvider resourceProvider) {
        return new ActiveContestsAction(resourceProvider);
    }

    @Override
    public ActiveContestsAction get() {
        return provideInstance((ResourceProvider) this.resourceProviderProvider.get());
    }
}
