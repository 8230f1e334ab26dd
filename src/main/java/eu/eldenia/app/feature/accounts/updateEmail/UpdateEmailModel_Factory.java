/*
 * Dagger factory for UpdateEmailModel, which is built from an Android context, a coroutine
 * dispatcher, the login API and the user manager. The constructor only stores the providers, and
 * get() resolves each of them once per call, so every call yields a new UpdateEmailModel built
 * from whatever instances the providers return. create() wires the providers, and newInstance()
 * builds the model directly from resolved dependencies. The argument order is context, dispatcher,
 * login API, then user manager, which differs from the checker factory's order.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import android.content.Context;

import dagger.internal.Factory;

import eu.eldenia.app.api.login.LoginApi;

import eu.eldenia.core.authorization.UserManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateEmailModel_Factory implements Factory<UpdateEmailModel> {
    private final Provider<Context> contextProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<LoginApi> loginApiProvider;

    private final Provider<UserManager> userManagerProvider;

    public UpdateEmailModel_Factory(Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoginApi> loginApiProvider, Provider<UserManager> userManagerProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loginApiProvider = loginApiProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public UpdateEmailModel get() {
        return newInstance(contextProvider.get(), dispatcherProvider.get(), loginApiProvider.get(), userManagerProvider.get());
    }

    public static UpdateEmailModel_Factory create(Provider<Context> contextProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<LoginApi> loginApiProvider, Provider<UserManager> userManagerProvider) {
      return new UpdateEmailModel_Factory(contextProvider, dispatcherProvider, loginApiProvider, userManagerProvider);
    }

    public static UpdateEmailModel newInstance(Context context, CoroutineDispatcher dispatcher, LoginApi loginApi, UserManager userManager) {
        return new UpdateEmailModel(context, dispatcher, loginApi, userManager);
    }
}
