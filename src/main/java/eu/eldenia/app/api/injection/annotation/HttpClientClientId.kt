/*
 * Runtime-retained javax.inject qualifier that picks one binding among same-typed ones.
 */
package eu.eldenia.app.api.injection.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class HttpClientClientId
