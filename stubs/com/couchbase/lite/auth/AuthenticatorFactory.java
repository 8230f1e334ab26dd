/*
 * Builds authenticators whose header is "Basic " plus the Base64 of the UTF-8 "username:password".
 */
package com.couchbase.lite.auth;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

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

        @Override
        public String authorizationHeader() {
            String credentials = username + ":" + password;
            return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
        }
    }
}
