/*
 * Groups purchase failures into a closed set of seven subclasses, each overriding message and
 * handing its code to the shared errorCode property. Since the hierarchy is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package eu.eldenia.features.subscriptions.domain.failure

import androidx.annotation.Keep
import app.error2.Failure

/**
 * Subclasses take errorCode as a plain parameter, so it is stored only here.
 */
@Keep sealed class PremiumPurchaseFailure(val errorCode: Int) : Failure() {
  class InvalidPurchaseFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)

  class PurchaseCancelledFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)

  class PurchaseNotAllowedFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)

  class PurchaseTimeoutFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)

  class PurchaseRejectedFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)

  class PurchaseUnknownFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)

  class PurchaseServiceFailure(override val message: String?, errorCode: Int) :
      PremiumPurchaseFailure(errorCode)
}
