/*
 * Builds a UserRepository from a UserApi for Dagger. get fetches the api from userApiProvider on
 * every call and passes it to newInstance, so each call yields a new repository.
 */
package app.auth5;

import eu.eldenia.features.authentication.data.api.UserApi;

public final class UserApiFactory implements dagger.internal.Factory<UserRepository> {
    public final javax.inject.Provider<UserApi> userApiProvider;

    public UserApiFactory(javax.inject.Provider<UserApi> provider) {
        this.userApiProvider = provider;
    }

    public static UserApiFactory create(javax.inject.Provider<UserApi> provider) {
        return new UserApiFactory(provider);
    }

    /**
     * Direct construction from an api already at hand, bypassing the provider.
     */
    public static UserRepository newInstance(UserApi userApi) {
        return new UserRepository(userApi);
    }

    @Override // javax.inject.Provider
    public UserRepository get() {
        return newInstance(this.userApiProvider.get());
    }
}
