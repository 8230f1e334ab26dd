package eu.eldenia.app.api.injection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Exposes binding for different login Retrofit clients
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginAuthorised {
}
