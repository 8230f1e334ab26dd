/*
 * Singleton Failure with no fields; @Keep keeps it through code shrinking.
 */
package eu.eldenia.features.authentication.domain.repository

import androidx.annotation.Keep
import app.error2.Failure

@Keep
object NotARegularUserFailure : Failure()
