/*
 * Provides three OkHttpClients, default, authorized and client-id, each built from its own
 * qualified Set of interceptors. The static methods on the outer class only forward to the
 * Companion instance, whose methods copy the set into a list and pass it to
 * HttpClientBuilder.createBuilder before building. The client-id client also takes a Cache, which
 * the Companion gets from TritonApiModule. The qualifier annotations on the methods and parameters
 * keep the three clients and their interceptor sets apart.
 */
package eu.eldenia.app.api.injection.module;

import android.content.Context;

import eu.eldenia.app.api.injection.annotation.HttpClientAuthorized;
import eu.eldenia.app.api.injection.annotation.HttpClientClientId;
import eu.eldenia.app.api.injection.annotation.HttpClientDefault;
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionAuthorized;
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionClientId;
import eu.eldenia.app.api.injection.annotation.InterceptorsCollectionDefault;
import eu.eldenia.app.feature.triton.injection.TritonApiModule;
import eu.eldenia.app.utils.HttpClientBuilder;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class HttpClientsModule {
   /**
    * The one Companion instance that all the static forwarders use.
    */
   public static final HttpClientsModule.Companion Companion = new HttpClientsModule.Companion(null);

   private HttpClientsModule() {}

	@HttpClientDefault
	public static final OkHttpClient provideDefaultHttpClient(@InterceptorsCollectionDefault Set<Interceptor> interceptors) {
		return Companion.provideDefaultHttpClient(interceptors);
	}

	@HttpClientAuthorized
	public static final OkHttpClient provideAuthorizedHttpClient(@InterceptorsCollectionAuthorized Set<Interceptor> interceptors) {
		return Companion.provideAuthorizedHttpClient(interceptors);
	}

	@HttpClientClientId
	public static final OkHttpClient provideClientIdHttpClient(@InterceptorsCollectionClientId Set<Interceptor> interceptors,
			Cache cache) {
		return Companion.provideClientIdHttpClient(interceptors, cache);
	}

	/**
	 * Forwards to the Companion in the same way as the three client methods above.
	 */
	public static final Cache provideClientIdHttpClientCache$app_release(Context context) {
		return Companion.provideClientIdHttpClientCache$app_release(context);
	}

	public static final class Companion {
	   private Companion() {}

	   public Companion(DefaultConstructorMarker marker) {
	      this();
	   }

		@HttpClientDefault
		public final OkHttpClient provideDefaultHttpClient(@InterceptorsCollectionDefault Set<Interceptor> interceptors) {
			// toList keeps the set's iteration order, and that is the order in which the
			// interceptors reach the builder.
			return HttpClientBuilder.createBuilder(HttpClientBuilder.INSTANCE, CollectionsKt.toList(interceptors), null, 2, null).build();
		}

		@HttpClientAuthorized
		public final OkHttpClient provideAuthorizedHttpClient(@InterceptorsCollectionAuthorized Set<Interceptor> interceptors) {
			// Built exactly like the default client; only the injected interceptor set differs.
			return HttpClientBuilder.createBuilder(HttpClientBuilder.INSTANCE, CollectionsKt.toList(interceptors), null, 2, null).build();
		}

		public final Cache provideClientIdHttpClientCache$app_release(Context context) {
			// The triton module's one Cache over the app cache directory, which the system may
			// clear when storage runs low.
			return TritonApiModule.Companion.provideClientIdHttpClientCache$app_release(context);
		}

		@HttpClientClientId
		public final OkHttpClient provideClientIdHttpClient(@InterceptorsCollectionClientId Set<Interceptor> interceptors,
				Cache cache) {
			// Unlike the other two methods, this one adds the injected Cache to the builder before
			// build().
			return HttpClientBuilder.createBuilder(HttpClientBuilder.INSTANCE, CollectionsKt.toList(interceptors), null, 2, null).cache(cache).build();
		}
	}
}
