package com.couchbase.lite.auth;

/** Stand-in for Couchbase Lite 1.x's AuthenticatorFactory: makes a user name and password authenticator. */
public class AuthenticatorFactory {

    public static Authenticator createBasicAuthenticator(String username, String password) {
        return new BasicAuthenticator(username, password);
    }

    private static final class BasicAuthenticator implements Authenticator {
        private final String username;
        private final String password;

        BasicAuthenticator(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }
}
