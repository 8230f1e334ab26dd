/*
 * Runtime-retained javax.inject qualifier that distinguishes bindings of an identical type.
 */
package eu.eldenia.app.api.injection.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class InterceptorResponseCode
