/*
 * Maps a PremiumPlusModel to PremiumPlus: parses the expiry string, passes the device replacement
 * count and limit as loss count and limit, and drops null discount codes.
 */
package app.subscriptions.mapping2

import app.location2.DateFormatter
import billing.PremiumPlus
import eu.eldenia.features.subscriptions.data.model.PremiumPlusModel

internal fun PremiumPlusModel.toPremiumPlus() =
    PremiumPlus(
        expireTime = DateFormatter.parseOffsetDateTime(expireTime),
        lossCount = replacedDevicesCount,
        lossLimit = deviceReplacementLimit,
        discountCodes = discountCodes.filterNotNull(),
    )
