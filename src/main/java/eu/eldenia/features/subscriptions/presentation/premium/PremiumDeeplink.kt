/*
 * Turns an encoded deeplink path into a premium deeplink and returns any failure as a value rather
 * than throwing it. A null path and a path without the order-global-bathymetry marker each give a
 * Left holding an IllegalArgumentException. A matching path is kept whole inside
 * OrderGlobalBathymetry.
 */
package eu.eldenia.features.subscriptions.presentation.premium

import arrow.core.Either
import arrow.core.computations.either
import arrow.core.left
import arrow.core.right

sealed interface PremiumDeeplink {

    data class OrderGlobalBathymetry(val encodedPath: String) : PremiumDeeplink

    companion object {

        fun parse(encodedPath: String?): Either<Throwable, PremiumDeeplink> = either.eager<Throwable, PremiumDeeplink> {
            val path = (
                if (encodedPath == null) {
                    Either.Left(IllegalArgumentException("Given encoded path cannot be null"))
                } else {
                    Either.Right(encodedPath)
                }
                ).bind()
            (
                if (path.contains("order-global-bathymetry")) {
                    OrderGlobalBathymetry(path).right()
                } else {
                    IllegalArgumentException("Given encoded path has nothing to do with Premium Deeplink").left()
                }
                ).bind()
        }
    }
}
