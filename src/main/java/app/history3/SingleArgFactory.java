package app.history3;

import app.location2.ResourceProvider;

/**
 * Each get asks the provider again and returns a new HistoryStrings; nothing is cached here.
 */
public final class SingleArgFactory implements w7.d_2<HistoryStrings> {

    public final qp.a_2<ResourceProvider> provider;

    public SingleArgFactory(qp.a_2<ResourceProvider> provider) {
        this.provider = provider;
    }

    @Override
    public HistoryStrings get() {
        return newInstance(provider.get());
    }

    public static SingleArgFactory create(qp.a_2<ResourceProvider> provider) {
        return new SingleArgFactory(provider);
    }

    public static HistoryStrings newInstance(ResourceProvider resourceProvider) {
        return new HistoryStrings(resourceProvider);
    }

}
