/*
 * Treats the subscription as expired once the current time passes expireTime.
 */
package billing

import java.time.OffsetDateTime

internal fun PremiumPlus.isExpired(): Boolean = OffsetDateTime.now().isAfter(expireTime)
