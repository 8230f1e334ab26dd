package premium

import app.result.Result
import billing.AutoClaimStatus

/**
 * The signed-in user's auto-claim benefit (the free premium months that come with a sonar): its
 * valid period and whether it was claimed.
 */
interface GetAutoClaimStatus {
    suspend operator fun invoke(): Result<AutoClaimStatus>
}
