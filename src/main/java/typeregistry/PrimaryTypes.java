/*
 * Checks built on Ktor's HTTP types. One is a fixed set of the GET and HEAD methods. The other
 * tests whether a status code is one of the redirect codes 301, 302, 303, 307 or 308.
 */
package typeregistry;

import java.util.Set;

import io.ktor.http.HttpMethod;
import io.ktor.http.HttpStatusCode;

import kotlin.collections.SetsKt;

public abstract class PrimaryTypes {
    public static final Set PRIMARY_TYPES;

    static {
        HttpMethod[] types = new HttpMethod[2];
        HttpMethod.Companion companion = HttpMethod.Companion;
        types[0] = companion.getGet();
        types[1] = companion.getHead();
        // The set is built once when the class loads, and getPrimaryTypes returns this same set on
        // every call.
        PRIMARY_TYPES = SetsKt.setOf(types);
    }

    public static final Set getPrimaryTypes() {
        return PRIMARY_TYPES;
    }

    /**
     * This method only delegates, so isSupported and isSupportedType always give the same answer.
     */
    public static final boolean isSupported(HttpStatusCode statusCode) {
        return isSupportedType(statusCode);
    }

    public static final boolean isSupportedType(HttpStatusCode statusCode) {
        // Matching is by value code only. A value counts as supported when its code equals that of
        // one of the five listed entries.
        int code = statusCode.getValue();
        // For example, a status with value 307 and a custom description matches TemporaryRedirect,
        // while 304 matches none of the five and gives false.
        HttpStatusCode.Companion companion = HttpStatusCode.Companion;
        return code == companion.getMovedPermanently().getValue() || code == companion.getFound().getValue() || code == companion.getTemporaryRedirect().getValue() || code == companion.getPermanentRedirect().getValue() || code == companion.getSeeOther().getValue();
    }
}
