/*
 * Runtime-retained marker that tags the interceptor set passed to provideAuthorizedHttpClient.
 */
package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InterceptorsCollectionAuthorized {
}
