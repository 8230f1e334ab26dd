package dalnoro

import app.location2.ResourceProvider
import resources.ResourceIds
import resources.StatusIcons
import billing.UserPoints

class UserPointsMapper(private val resourceProvider: ResourceProvider) {
    /**
     * Shown before points load: texts are empty, the button is disabled, the benefit bar is full
     * (fraction 1) and the colour is standard.
     */
    fun createDefaultState() = RewardForScanUiState(
        mainTitleText = resourceProvider.getString(ResourceIds.rewardTitle),
        subtitleText = resourceProvider.getString(ResourceIds.rewardSubtitle),
        pointsText = "",
        notUploadedScansCount = 0,
        notUploadedScansTextVisible = false,
        notUploadedScanText = "",
        redeemableButtonEnabled = false,
        redeemableButtonText = "",
        benefitFraction = 1F,
        remainderPoints = 0F,
        primaryColor = resourceProvider.getIntResource(StatusIcons.standard),
        isLoading = false,
    )

    fun createState(userPoints: UserPoints, scansToUpload: Int): RewardForScanUiState {
        val operation = userPoints.operation

        val benefitFraction = userPoints.benefit.fraction
        val remainderPoints = userPoints.remainderPoints

        // remainderPoints and benefitFraction are passed in this order to fill the format's
        // placeholders.
        val pointsText = resourceProvider.formatString(
            resId = ResourceIds.pointsAmount,
            values = arrayOf(remainderPoints, benefitFraction)
        )

        val notUploadedScanText = resourceProvider.formatString(
            resId = ResourceIds.notUploadedScans,
            values = arrayOf(scansToUpload)
        )
        // Shown only when scans are waiting, points exist and the limit is not reached. For
        // example, with the limit reached and 3 scans waiting, nothing is shown.
        val notUploadedScansTextVisible =
            !operation.isLimitReached && userPoints.totalPoints > 0 && scansToUpload > 0

        // If both are true, the limit-reached text takes precedence over the pending text.
        val pointsLimitText = when {
            operation.isLimitReached -> {
                resourceProvider.formatString(
                    resId = ResourceIds.pointsLimitReached,
                    values = arrayOf(operation.limit)
                )
            }

            operation.isPending -> {
                resourceProvider.formatString(
                    resId = ResourceIds.pointsPending,
                    values = arrayOf(operation.pending)
                )
            }

            else -> ""
        }
        // Hidden while totalPoints is 0, even if an operation is pending or at its limit.
        val pointsLimitTextVisible =
            userPoints.totalPoints > 0 && (operation.isPending || operation.isLimitReached)

        val redeemableButtonText = resourceProvider.formatString(
            resId = ResourceIds.redeemPoints,
            values = arrayOf(userPoints.redeemableCount)
        )

        return RewardForScanUiState(
            mainTitleText = resourceProvider.getString(ResourceIds.rewardTitle),
            subtitleText = resourceProvider.getString(ResourceIds.rewardSubtitle),
            pointsText = pointsText,
            notUploadedScansCount = scansToUpload,
            notUploadedScansTextVisible = notUploadedScansTextVisible,
            notUploadedScanText = notUploadedScanText,
            redeemableButtonEnabled = userPoints.redeemableCount > 0,
            redeemableButtonText = redeemableButtonText,
            benefitFraction = benefitFraction,
            remainderPoints = remainderPoints,
            pointsLimitText = pointsLimitText,
            pointsLimitTextVisible = pointsLimitTextVisible,
            primaryColor = resourceProvider.getIntResource(
                when {
                    // Only a reached limit changes the colour. Pending and the default case both
                    // use standard.
                    operation.isLimitReached -> StatusIcons.limitReached
                    operation.isPending -> StatusIcons.standard
                    else -> StatusIcons.standard
                }
            ),
            isLoading = true,
        )
    }
}
