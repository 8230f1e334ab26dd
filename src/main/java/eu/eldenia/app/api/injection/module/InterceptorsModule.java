/*
 * Binds the app's OkHttp interceptors and groups them into three nested sets. The abstract methods
 * expose concrete interceptor classes under qualifiers, and the static methods forward to the
 * Companion, which builds the logging interceptor and the sets. The default set holds the
 * default-headers, response-code and logging interceptors, the authorized set puts the
 * authorization interceptor in front of it, and the client-id set puts the client-id interceptor
 * in front of the authorized set, so each set depends on the one before.
 */
package eu.eldenia.app.api.injection.module;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import eu.eldenia.app.api.injection.annotation.InterceptorAuthorizationHeader;
import eu.eldenia.app.api.injection.annotation.InterceptorClientId;
import eu.eldenia.app.api.injection.annotation.InterceptorDefault;
import eu.eldenia.app.api.injection.annotation.InterceptorLogging;
import eu.eldenia.app.api.injection.annotation.InterceptorResponseCode;
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionAuthorized;
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionClientId;
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionDefault;
import eu.eldenia.app.api.interceptor.AuthorizationHeaderInterceptor;
import eu.eldenia.app.api.interceptor.ClientIdHeaderInterceptor;
import eu.eldenia.app.api.interceptor.DefaultHeadersInterceptor;
import eu.eldenia.app.api.interceptor.ResponseCodeInterceptor;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class InterceptorsModule {
    /**
     * Single holder of the builder methods, created through the marker constructor with null.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Each bind method exposes its concrete argument as a plain Interceptor under a qualifier; the
     * collection methods ask for those qualifiers, not for the concrete classes.
     */
    @InterceptorDefault
    public abstract Interceptor bindDefaultHeadersInterceptor(DefaultHeadersInterceptor interceptor);

    @InterceptorResponseCode
    public abstract Interceptor bindResponseCodeInterceptor(ResponseCodeInterceptor interceptor);

    @InterceptorClientId
    public abstract Interceptor bindClientIdInterceptor(ClientIdHeaderInterceptor interceptor);

    @InterceptorAuthorizationHeader
    public abstract Interceptor bindAuthorizationInterceptor(AuthorizationHeaderInterceptor interceptor);

    private InterceptorsModule() {
        // You can't create an instance of this class.
    }

    /**
     * These static methods mirror the Companion methods one for one and only forward to them, so
     * their results match the Companion calls.
     */
    @InterceptorsCollectionAuthorized
    public static final Set<Interceptor> provideAuthorizedInterceptorsCollection(
            @InterceptorsCollectionDefault Set<Interceptor> interceptors,
            @InterceptorAuthorizationHeader Interceptor interceptor) {
        return Companion.provideAuthorizedInterceptorsCollection(interceptors, interceptor);
    }

    @InterceptorsCollectionClientId
    public static final Set<Interceptor> provideClientIdInterceptorsCollection(
            @InterceptorsCollectionAuthorized Set<Interceptor> interceptors,
            @InterceptorClientId Interceptor interceptor) {
        return Companion.provideClientIdInterceptorsCollection(interceptors, interceptor);
    }

    @InterceptorsCollectionDefault
    public static final Set<Interceptor> provideDefaultInterceptorsCollection(
            @InterceptorDefault Interceptor defaultInterceptor,
            @InterceptorResponseCode Interceptor responseCodeInterceptor,
            @InterceptorLogging Interceptor loggingInterceptor) {
        return Companion.provideDefaultInterceptorsCollection(defaultInterceptor, responseCodeInterceptor, loggingInterceptor);
    }

    @InterceptorLogging
    public static final Interceptor provideLoggingInterceptor() {
        return Companion.provideLoggingInterceptor();
    }

    public static final class Companion {

        private Companion() {
            // You can't create an instance of this class.
        }

        /**
         * Ignores its argument and calls the private constructor; the Companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @InterceptorLogging
        public final Interceptor provideLoggingInterceptor() {
            // Each call creates a new logging interceptor whose lines go to Timber under the tag
            // OkHttp at info level.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    // Rejects a null message before it reaches Timber.
                    Intrinsics.checkNotNullParameter(message, "message");
                    Timber.tag("OkHttp").i(message);
                }
            });
            // BASIC logs only request and response lines and leaves headers and bodies out.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
            return (Interceptor)loggingInterceptor;
        }

        @InterceptorsCollectionDefault
        public final Set<Interceptor>
        provideDefaultInterceptorsCollection(
                @InterceptorDefault Interceptor defaultInterceptor,
                @InterceptorResponseCode Interceptor responseCodeInterceptor,
                @InterceptorLogging Interceptor loggingInterceptor) {
            Intrinsics.checkNotNullParameter(defaultInterceptor, "defaultInterceptor");
            Intrinsics.checkNotNullParameter(responseCodeInterceptor, "responseCodeInterceptor");
            Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
            // setOf on three elements gives an insertion-ordered set: default headers, then
            // response code, then logging. If two arguments are the same instance, the set holds
            // fewer than three.
            Set<Interceptor> interceptors = SetsKt.setOf(new Interceptor[] {defaultInterceptor, responseCodeInterceptor, loggingInterceptor});
            return interceptors;
        }

        @InterceptorsCollectionAuthorized
        public final Set<Interceptor> provideAuthorizedInterceptorsCollection(
                @InterceptorsCollectionDefault Set<Interceptor> interceptors,
                @InterceptorAuthorizationHeader Interceptor interceptor) {
            Intrinsics.checkNotNullParameter(interceptors, "interceptors");
            Intrinsics.checkNotNullParameter(interceptor, "interceptor");
            // Seeding a mutable set with the authorization interceptor puts it first in iteration
            // order, then addAll appends the default members in their own order and skips any
            // already present; defaults {D, R, L} with A give {A, D, R, L}.
            Set<Interceptor> authorizedInterceptors = SetsKt.mutableSetOf(new Interceptor[] {interceptor});
            authorizedInterceptors.addAll(interceptors);
            return authorizedInterceptors;
        }

        @InterceptorsCollectionClientId
        public final Set<Interceptor> provideClientIdInterceptorsCollection(
                @InterceptorsCollectionAuthorized Set<Interceptor> interceptors,
                @InterceptorClientId Interceptor interceptor) {
            Intrinsics.checkNotNullParameter(interceptors, "interceptors");
            Intrinsics.checkNotNullParameter(interceptor, "interceptor");
            // Same pattern one level up: the authorized set {A, D, R, L} with client-id C gives
            // {C, A, D, R, L}, and the input set is only read.
            Set<Interceptor> clientIdInterceptors = SetsKt.mutableSetOf(new Interceptor[] {interceptor});
            clientIdInterceptors.addAll(interceptors);
            return clientIdInterceptors;
        }
    }
}
