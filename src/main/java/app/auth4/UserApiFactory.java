/*
 * Builds a UserApiImpl from an HttpCallFactory. get reads retrofitProvider, casts the value to
 * HttpCallFactory and passes it to newInstance, so each call creates a new UserApiImpl. A provider
 * yielding another type fails with ClassCastException at get, not at create.
 */
package app.auth4;

import app.api.HttpCallFactory;

import eu.eldenia.features.authentication.data.api.UserApiImpl;

import dagger.internal.Factory;

public final class UserApiFactory implements Factory {
    public final javax.inject.Provider retrofitProvider;

    public UserApiFactory(javax.inject.Provider provider) {
        this.retrofitProvider = provider;
    }

    public static UserApiFactory create(javax.inject.Provider provider) {
        return new UserApiFactory(provider);
    }

    public static UserApiImpl newInstance(HttpCallFactory importMarksBackground) {
        return new UserApiImpl(importMarksBackground);
    }

    @Override
    public UserApiImpl get() {
        return newInstance((HttpCallFactory) this.retrofitProvider.get());
    }
}
