/*
 * Exposes one static helper that builds a BillingManager from the given Android Context, with no
 * other setup.
 */
package app.subscriptions

import android.content.Context
import billing.client.BillingManager

abstract class BillingClientFactory {
    companion object {
        fun createBillingClient(
            context: Context,
        ): BillingManager =
            BillingManager(
                context = context,
            )
    }
}
