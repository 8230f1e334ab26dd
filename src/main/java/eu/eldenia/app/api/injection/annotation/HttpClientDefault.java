package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Default OkHttpClient
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpClientDefault {
}
