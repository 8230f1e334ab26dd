/*
 * Adds an Authorization header to every outgoing OkHttp request. The value is the current user's
 * token, read again for each request.
 */
package eu.eldenia.app.api.interceptor;

import eu.eldenia.app.registration.preferences.User;
import eu.eldenia.app.registration.preferences.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the 'Authorization' header with the user's token, or a placeholder token when there is none.
 */
public final class AuthorizationHeaderInterceptor implements Interceptor {

  private static final String HEADER_AUTHORIZATION = "Authorization";

  private final UserManager userManager;

  public AuthorizationHeaderInterceptor(UserManager userManager) {
    this.userManager = userManager;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // addHeader appends rather than replaces, so an Authorization header already on the request
    // stays next to this one.
    return chain.proceed(
        chain.request()
            .newBuilder()
            .addHeader(HEADER_AUTHORIZATION, getAuthToken())
            .build()
    );
  }

  /**
   * Reads the user on every call, so a change of user or token applies to the next request without
   * rebuilding the interceptor. A missing user and a null token both fall back to the fixed string
   * no-auth-token.
   */
  private String getAuthToken() {
    String token = null;
    User user = userManager.getUser();
    if (user != null) {
      token = user.getToken();
    }
    if (token == null) {
      token = "no-auth-token";
    }
    return token;
  }

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
    }
  }
}
