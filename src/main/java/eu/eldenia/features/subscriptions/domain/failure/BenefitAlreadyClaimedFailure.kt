/*
 * Failure subtype carrying an optional cause, which defaults to null.
 */
package eu.eldenia.features.subscriptions.domain.failure

import androidx.annotation.Keep
import app.error2.Failure

@Keep
class BenefitAlreadyClaimedFailure(override val cause: Throwable? = null) : Failure()
