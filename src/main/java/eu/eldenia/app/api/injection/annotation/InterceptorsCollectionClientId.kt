/*
 * Runtime-retained javax.inject qualifier, used to select among bindings of a shared type.
 */
package eu.eldenia.app.api.injection.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class InterceptorsCollectionClientId
