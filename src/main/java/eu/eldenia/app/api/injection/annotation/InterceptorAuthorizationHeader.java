package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interceptor for adding Authorization Header
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InterceptorAuthorizationHeader {
}
