package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Default interceptor for API calls
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface InterceptorDefault {
}
