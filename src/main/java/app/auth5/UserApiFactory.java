package app.auth5;

import eu.eldenia.features.authentication.data.api.UserApi;

/**
 * Builds a new UserRepository around the supplied UserApi on every get call, with nothing cached.
 */
public final class UserApiFactory implements w7.d_2<UserRepository> {
    public final qp.a_2<UserApi> providerProvider;

    public UserApiFactory(qp.a_2<UserApi> provider) {
        this.providerProvider = provider;
    }

    public static UserApiFactory create(qp.a_2<UserApi> provider) {
        return new UserApiFactory(provider);
    }

    public static UserRepository newInstance(UserApi userApi) {
        return new UserRepository(userApi);
    }

    @Override // qp.a_2
    public UserRepository get() {
        return newInstance((UserApi) this.providerProvider.get());
    }
}
