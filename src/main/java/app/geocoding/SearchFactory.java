package app.geocoding;

import app.network2.NetworkRequests;

import app.settings2.UserSettings;

import w7.d_2;

public final class SearchFactory implements d_2 {
    public final qp.a_2 dependencyProvider;
    public final qp.a_2 listenerProvider;

    public SearchFactory(qp.a_2 provider, qp.a_2 provider2) {
        this.dependencyProvider = provider;
        this.listenerProvider = provider2;
    }

    public static SearchFactory create(qp.a_2 provider, qp.a_2 provider2) {
        return new SearchFactory(provider, provider2);
    }

    public static DistanceFormatter newInstance(UserSettings settings, NetworkRequests.Listener listener) {
        return new DistanceFormatter(settings, listener);
    }

    @Override
    public DistanceFormatter get() {
        // The first provider must yield UserSettings and the second a NetworkRequests.Listener.
        // Swapping them in create fails here with ClassCastException.
        return newInstance((UserSettings) this.dependencyProvider.get(), (NetworkRequests.Listener) this.listenerProvider.get());
    }
}
