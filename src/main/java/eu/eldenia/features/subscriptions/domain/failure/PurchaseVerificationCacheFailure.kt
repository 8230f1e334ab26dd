/*
 * Singleton failure with no state, so every use shares one instance.
 */
package eu.eldenia.features.subscriptions.domain.failure

import androidx.annotation.Keep
import app.error2.Failure

@Keep object PurchaseVerificationCacheFailure : Failure()
