/*
 * Checks that the current user may purchase a product offer. The user must be neither anonymous
 * nor empty, and the offer's product id must be among the ids stored in preferences under that
 * user's id.
 */
package app.factory.subscriptions

import android.content.Context
import app.auth.User2
import app.auth2.DataSink
import app.error2.CauseWrapper
import app.error2.Failure
import app.error2.ThrowableCauseWrapper
import arrow.core.Either
import arrow.core.computations.either
import eu.eldenia.features.subscriptions.domain.entity.ProductOffer

class OfferPurchaseCheck(
    private val context: Context,
    private val getUser: DataSink<User2>,
) : ProductOfferFetcher {

    override suspend fun fetchOffer(offer: ProductOffer): Either<Failure, Unit> = 
    either {
        val user = getUser.invoke().bind()

        // Anonymous or empty users fail with ThrowableCauseWrapper before preferences are read,
        // while an offer that is not listed fails with CauseWrapper.
        ensure(user != User2.anonymous && user != User2.empty) {
            ThrowableCauseWrapper()
        }

        val preferences = getPreferences(context)

        // The offer has to be among the product ids stored for this user
        val displayedOffers = getDisplayedProductIds(preferences, user.id)

        ensure(offer.productId in displayedOffers) {
            CauseWrapper()
        }
    }
}
