/*
 * Classifies request URLs for an AuthRule by plain substring checks, combined with the login and
 * guest state read from the AuthProvider. shouldSkipAuth runs an ordered chain where the first
 * matching pattern decides, falling back to true. needsAuth branches on session state first: a
 * full user gets true for every URL, a guest gets the matchesProtectedPath result, and anyone else
 * gets true except for token URLs. The provider is queried on every call, so results track session
 * changes without any state kept here.
 */
package network.client

class AuthUrlFilter(val authenticationProvider: AuthProvider) : AuthRule {
    override fun shouldSkipAuth(url: String): Boolean {
        if (url.contains("/premium/v1/weather.ashx")) {
            return false
        }

        if (url.contains("nominatim.openstreetmap.org")) {
            return false
        }

        if (url.contains("satellite-data.example")) {
            return false
        }

        // This must stay above the "/google/products" check, because any URL containing
        // "/google/productsOffers" also contains "/google/products" and would otherwise return
        // false.
        if (url.contains("/google/productsOffers")) {
            return true
        }

        if (url.contains("/google/products")) {
            return false
        }
        if (url.contains("/v1/search/things")) {
            return false
        }

        if (url.contains("/v1/tile/outline")) {
            return false
        }

        if (url.contains("maps-backend.example")) {
            return false
        }

        if (url.contains("/deeper/locations")) {
            return false
        }

        if (url.contains("/deeper/hello")) {
            return false
        }

        if (url.contains("/deeper/blockedDeepers")) {
            return false
        }

        if (url.contains("/user?token=")) {
            return false
        }

        if (url.contains("rest/user/register")) {
            return false
        }

        if (url.contains("rest/user/register/google")) {
            return false
        }

        if (url.contains("rest/user/register/facebook")) {
            return false
        }

        if (url.contains("rest/user/login")) {
            return false
        }

        if (url.contains("rest/user/loginFb")) {
            return false
        }

        if (url.contains("rest/user/login-google")) {
            return false
        }

        if (url.contains("rest/user/reset")) {
            return false
        }

        if (url.contains("rest/user/revalidate")) {
            return false
        }

        if (url.contains("/user/exists")) {
            return false
        }

        if (url.contains("/rest/agreements")) {
            return false
        }

        // Only here does the result depend on the session: true for a logged-in non-guest, false
        // for guests and logged-out users.
        if (url.contains("/contests/feed")) {
            return authenticationProvider.isLoggedIn() && !authenticationProvider.isGuest()
        }

        if (url.contains("/images")) {
            return false
        }

        if (url.contains("/benefits/sonars/checkEligibility")) {
            return false
        }

        return true
    }

    override fun needsAuth(url: String): Boolean {
        // A full user gets true without any pattern being checked.
        if (authenticationProvider.isLoggedIn() && !authenticationProvider.isGuest()) {
            return true
        }

        // The guest check runs before the token rule, so a guest URL containing "/user?token="
        // gets true from matchesProtectedPath.
        if (authenticationProvider.isGuest()) {
            return matchesProtectedPath(url)
        }

        // Any URL containing "user?token=" returns false here.
        if (!authenticationProvider.isLoggedIn() && Regex("user\\?token=").containsMatchIn(url)) {
            return false
        }

        // Reached only when the user is neither a full user nor a guest and the URL has no
        // "user?token=".
        return true
    }

    /**
     * The checks are case-sensitive, so "/popularWaters" needs its own entry; "/waters" does not
     * match its capital W.
     */
    fun matchesProtectedPath(s: String): Boolean =
            s.contains("/deeper/locations") ||
                    s.contains("/user?token=") ||
                    s.contains("/deeper/hello") ||
                    s.contains("/deeper/blockedDeepers") ||
                    s.contains("rest/user/register") ||
                    s.contains("rest/user/register/google") ||
                    s.contains("rest/user/register/facebook") ||
                    s.contains("rest/user/login") ||
                    s.contains("rest/user/loginFb") ||
                    s.contains("rest/user/login-google") ||
                    s.contains("rest/user/reset") ||
                    s.contains("rest/user/revalidate") ||
                    s.contains("/v1/search/things") ||
                    s.contains("/v1/tile/outline") ||
                    s.contains("/v1/waters") ||
                    s.contains("/waters") ||
                    s.contains("/google/products") ||
                    s.contains("/user/exists") ||
                    s.contains("/rest/agreements") ||
                    s.contains("/rest/agreement") ||
                    s.contains("/premium/v1/weather.ashx") ||
                    s.contains("/contests/feed") ||
                    s.contains("nominatim.openstreetmap.org") ||
                    s.contains("/images") ||
                    s.contains("/benefits/sonars/checkEligibility") ||
                    s.contains("/popularWaters") ||
                    s.contains("/pois/tile") ||
                    s.contains("staff-console.example")
}
