/*
 * Invocable from Params to Either, with Left a Failure and Right Unit.
 */
package eu.eldenia.features.subscriptions.domain.interactor

import androidx.annotation.Keep
import app.error2.Failure
import app.async.ContinuationInvocable
import arrow.core.Either

interface VerifyPurchasesInteractor : ContinuationInvocable<VerifyPurchasesInteractor.Params, Either<Failure, Unit>> {
  @Keep
  object EmptyParamsFailure : Failure()

  /**
   * Star projection accepts any list; elements read as nullable Any.
   */
  data class Params(val purchases: List<*>)
}
