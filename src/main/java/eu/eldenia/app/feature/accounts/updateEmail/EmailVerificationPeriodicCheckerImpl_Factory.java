/*
 * Dagger factory that builds EmailVerificationPeriodicCheckerImpl from four providers: a coroutine
 * dispatcher, the user manager, connection utilities and the login API. The constructor only
 * stores the providers and resolves nothing. Each get() pulls one value from every provider and
 * passes them to newInstance, so every call builds a new checker, and sharing of the dependencies
 * is decided by the providers. create() is the static entry used to wire the providers.
 * newInstance() builds the checker directly from dependencies that are already resolved.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import dagger.internal.Factory;

import eu.eldenia.app.api.login.LoginApi;
import eu.eldenia.app.modules.common.network.connection.ConnectionUtils;

import eu.eldenia.core.authorization.UserManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EmailVerificationPeriodicCheckerImpl_Factory implements Factory<EmailVerificationPeriodicCheckerImpl> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<ConnectionUtils> connectionUtilsProvider;

    private final Provider<LoginApi> loginApiProvider;

    public EmailVerificationPeriodicCheckerImpl_Factory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<UserManager> userManagerProvider, Provider<ConnectionUtils> connectionUtilsProvider, Provider<LoginApi> loginApiProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.userManagerProvider = userManagerProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
        this.loginApiProvider = loginApiProvider;
    }

    @Override
    public EmailVerificationPeriodicCheckerImpl get() {
        // Providers are read in the constructor's parameter order (dispatcher, user manager,
        // connection utilities, login API); keep this call in step with newInstance if that order
        // changes.
        return newInstance(dispatcherProvider.get(), userManagerProvider.get(), connectionUtilsProvider.get(), loginApiProvider.get());
    }

    public static EmailVerificationPeriodicCheckerImpl_Factory create(Provider<CoroutineDispatcher> dispatcherProvider, Provider<UserManager> userManagerProvider, Provider<ConnectionUtils> connectionUtilsProvider, Provider<LoginApi> loginApiProvider) {
      return new EmailVerificationPeriodicCheckerImpl_Factory(dispatcherProvider, userManagerProvider, connectionUtilsProvider, loginApiProvider);
    }

    public static EmailVerificationPeriodicCheckerImpl newInstance(CoroutineDispatcher dispatcher, UserManager userManager, ConnectionUtils connectionUtils, LoginApi loginApi) {
        return new EmailVerificationPeriodicCheckerImpl(dispatcher, userManager, connectionUtils, loginApi);
    }
}
