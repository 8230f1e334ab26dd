/*
 * Failure subtype whose nullable cause has no default and must be passed.
 */
package eu.eldenia.features.subscriptions.domain.failure

import androidx.annotation.Keep
import app.error2.Failure

@Keep
class GetSubscriptionDetailsFailure(override val cause: Throwable?) : Failure()
