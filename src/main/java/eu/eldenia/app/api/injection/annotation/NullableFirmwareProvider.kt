/*
 * Runtime-retained javax.inject qualifier that keeps same-typed bindings apart at injection.
 */
package eu.eldenia.app.api.injection.annotation

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Qualifier
@Retention(RUNTIME)
annotation class NullableFirmwareProvider
