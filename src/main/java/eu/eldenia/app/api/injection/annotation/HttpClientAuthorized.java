package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Define HTTP client for APIs, that requires
 * Authorization header.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpClientAuthorized {
}
