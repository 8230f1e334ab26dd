package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interceptor that logs requests and responses
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InterceptorLogging {
}
