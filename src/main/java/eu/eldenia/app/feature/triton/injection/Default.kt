/*
 * Runtime-retained qualifier that selects the plain package database factory among bindings of the
 * same type.
 */
package eu.eldenia.app.feature.triton.injection

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class Default
