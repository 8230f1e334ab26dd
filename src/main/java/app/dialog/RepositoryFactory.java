package app.dialog;

import app.location2.ResourceProvider;

import w7.d_2;

public final class RepositoryFactory implements d_2 {
    public final qp.a_2 dependencyProvider;

    public RepositoryFactory(qp.a_2 provider) {
        this.dependencyProvider = provider;
    }

    public static RepositoryFactory create(qp.a_2 provider) {
        return new RepositoryFactory(provider);
    }

    public static DialogFactory newInstance(ResourceProvider resourceProvider) {
        return new DialogFactory(resourceProvider);
    }

    @Override
    public DialogFactory get() {
        // This builds a DialogFactory from a ResourceProvider, not a repository, and makes a new
        // one per call.
        return newInstance((ResourceProvider) this.dependencyProvider.get());
    }
}
