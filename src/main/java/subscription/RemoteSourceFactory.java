/*
 * Injection factory for ApiForwardingRepository. Each get() casts the provider's value to
 * ConfigApi and returns a new repository wrapping it. newInstance does the same for a ConfigApi
 * the caller already holds.
 */
package subscription;

import config.ConfigApi;

public final class RemoteSourceFactory implements dagger.internal.Factory<ApiForwardingRepository> {
    public final javax.inject.Provider apiProvider;

    public RemoteSourceFactory(javax.inject.Provider apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static RemoteSourceFactory create(javax.inject.Provider apiProvider) {
        return new RemoteSourceFactory(apiProvider);
    }

    public static ApiForwardingRepository newInstance(ConfigApi api) {
        return new ApiForwardingRepository(api);
    }

    @Override
    public ApiForwardingRepository get() {
        return newInstance((ConfigApi) apiProvider.get());
    }
}
