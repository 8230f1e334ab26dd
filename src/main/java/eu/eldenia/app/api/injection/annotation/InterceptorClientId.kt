/*
 * Runtime-retained javax.inject qualifier that separates injection points sharing a type.
 */
package eu.eldenia.app.api.injection.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class InterceptorClientId
