/*
 * Builds RewardForScanUiState for the rewards screen from a UserPoints snapshot and a count of
 * scans not yet uploaded. createDefaultState gives a placeholder with the progress container
 * hidden and the redeem button disabled. createState fills every text through the ResourceProvider
 * and shows the progress container. The limit text, its visibility and its colour all come from
 * the operation's isExhausted and isNearLimit checks.
 */
package dalnoro

import app.location2.ResourceProvider
import resources.ResourceIds
import resources.StatusIcons
import billing.UserPoints

class UserPointsMapper(private val resourceProvider: ResourceProvider) {
    /**
     * pointsLimitText and pointsLimitTextVisible are not passed, so they take the constructor's
     * defaults.
     */
    fun createDefaultState() = RewardForScanUiState(
        titleText = resourceProvider.getString(ResourceIds.rewardTitle),
        subtitleText = resourceProvider.getString(ResourceIds.rewardSubtitle),
        pointsText = "",
        scansToUpload = 0,
        notUploadedScansTextVisible = false,
        notUploadedScansText = "",
        redeemButtonEnabled = false,
        redeemButtonText = "",
        featurePoints = 1F,
        pointsRemainder = 0F,
        pointsLimitTextColor = resourceProvider.getIntResource(StatusIcons.standard),
        showProgressContainer = false,
    )

    fun createState(userPoints: UserPoints, scansToUpload: Int): RewardForScanUiState {
        val operation = userPoints.operation

        // The benefit price is both the second format argument and the progress maximum; for
        // example, remainder 30 and price 100 format as (30, 100) and give progress values 30F and
        // 100F.
        val benefitFraction = userPoints.benefit.priceInPoints
        val remainderPoints = userPoints.remainderPoints

        val pointsText = resourceProvider.formatString(
            ResourceIds.pointsAmount,
            *arrayOf(remainderPoints, benefitFraction)
        )

        val notUploadedScansText = resourceProvider.formatString(
            ResourceIds.notUploadedScans,
            *arrayOf(scansToUpload)
        )
        // For example, not exhausted, totalPoints 50 and scansToUpload 2 make it visible;
        // scansToUpload 0 hides it, though the text is still formatted.
        val notUploadedScansTextVisible =
            !operation.isExhausted() && userPoints.totalPoints > 0 && scansToUpload > 0

        // Exhaustion is checked first, so it wins when both checks are true.
        val pointsLimitText = when {
            operation.isExhausted() -> {
                resourceProvider.formatString(
                    ResourceIds.pointsLimitReached,
                    *arrayOf(operation.maxPerPeriodAvailable)
                )
            }

            operation.isNearLimit() -> {
                resourceProvider.formatString(
                    ResourceIds.pointsPending,
                    *arrayOf(operation.remaining)
                )
            }

            else -> ""
        }
        // The text is hidden when totalPoints is 0 or less, even if the limit text was formatted.
        val pointsLimitTextVisible =
            userPoints.totalPoints > 0 && (operation.isNearLimit() || operation.isExhausted())

        val redeemButtonText = resourceProvider.formatString(
            ResourceIds.redeemPoints,
            *arrayOf(userPoints.redeemableCount)
        )

        return RewardForScanUiState(
            titleText = resourceProvider.getString(ResourceIds.rewardTitle),
            subtitleText = resourceProvider.getString(ResourceIds.rewardSubtitle),
            pointsText = pointsText,
            scansToUpload = scansToUpload,
            notUploadedScansTextVisible = notUploadedScansTextVisible,
            notUploadedScansText = notUploadedScansText,
            redeemButtonEnabled = userPoints.redeemableCount > 0,
            redeemButtonText = redeemButtonText,
            featurePoints = benefitFraction.toFloat(),
            pointsRemainder = remainderPoints.toFloat(),
            pointsLimitText = pointsLimitText,
            pointsLimitTextVisible = pointsLimitTextVisible,
            pointsLimitTextColor = resourceProvider.getIntResource(
                when {
                    // The near-limit and default branches pick the same colour, so only exhaustion
                    // changes it.
                    operation.isExhausted() -> StatusIcons.limitReached
                    operation.isNearLimit() -> StatusIcons.standard
                    else -> StatusIcons.standard
                }
            ),
            showProgressContainer = true,
        )
    }
}
