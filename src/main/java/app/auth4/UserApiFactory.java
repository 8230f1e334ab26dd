package app.auth4;

import app.api.HttpCallFactory;

import eu.eldenia.features.authentication.data.api.UserApiImpl;

import w7.d_2;

public final class UserApiFactory implements d_2 {
    public final qp.a_2 retrofitProvider;

    public UserApiFactory(qp.a_2 provider) {
        this.retrofitProvider = provider;
    }

    public static UserApiFactory create(qp.a_2 provider) {
        return new UserApiFactory(provider);
    }

    public static UserApiImpl newInstance(HttpCallFactory importMarksBackground) {
        return new UserApiImpl(importMarksBackground);
    }

    @Override
    public UserApiImpl get() {
        // retrofitProvider must supply an HttpCallFactory. Every call returns a separate
        // UserApiImpl wrapping it.
        return newInstance((HttpCallFactory) this.retrofitProvider.get());
    }
}
