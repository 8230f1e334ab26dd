/*
 * Runtime-retained javax.inject qualifier, used to tell apart bindings of one type.
 */
package eu.eldenia.app.api.injection.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class DefaultFirmwareProvider
