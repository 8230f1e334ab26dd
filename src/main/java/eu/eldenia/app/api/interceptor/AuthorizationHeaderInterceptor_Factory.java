/*
 * Dagger factory that builds a new AuthorizationHeaderInterceptor on every get call, taking the
 * UserManager from its provider each time. newInstance is the static path for callers that already
 * hold a manager.
 */
package eu.eldenia.app.api.interceptor;

import dagger.internal.Factory;

import eu.eldenia.app.registration.preferences.UserManager;

import javax.inject.Provider;

public final class AuthorizationHeaderInterceptor_Factory implements Factory<AuthorizationHeaderInterceptor> {
  private final Provider<UserManager> userManagerProvider;

  public AuthorizationHeaderInterceptor_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AuthorizationHeaderInterceptor get() {
    // The provider is resolved here rather than in the constructor, so the UserManager is only
    // fetched when an interceptor is requested.
    return newInstance(userManagerProvider.get());
  }

  public static AuthorizationHeaderInterceptor_Factory create(
      Provider<UserManager> userManagerProvider) {
    return new AuthorizationHeaderInterceptor_Factory(userManagerProvider);
  }

  public static AuthorizationHeaderInterceptor newInstance(UserManager userManager) {
    return new AuthorizationHeaderInterceptor(userManager);
  }
}
