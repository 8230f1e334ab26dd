package app.subscriptions

import app.location2.ResourceProvider
import resources.ResourceIds
import dialog.Prompt
import eu.eldenia.features.subscriptions.domain.failure.PremiumPurchaseFailure

/**
 * Turns purchase failures into prompts, with all text resolved through resourceProvider each time
 * a failure is mapped.
 */
class PurchaseFailureMapper(private val resourceProvider: ResourceProvider) {

    /**
     * Any failure type not listed here yields null, so callers must handle the case where there is
     * no prompt.
     */
    fun toErrorModel(failure: PremiumPurchaseFailure): Prompt? = when (failure) {
        is PremiumPurchaseFailure.PurchaseRejectedFailure -> {
            Prompt.OneButtonPrompt(
                headerText = resourceProvider.getString(ResourceIds.rejectedFailureTitle),
                descriptionText = resourceProvider.getString(ResourceIds.rejectedFailureDescription),
                buttonText = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseUnknownFailure -> {
            // Only an unknown failure gets two buttons, while every other mapped failure shares
            // the single failureButton label.
            Prompt.TwoButtonPrompt(
                headerText = resourceProvider.getString(ResourceIds.unknownFailureTitle),
                descriptionText = resourceProvider.getString(ResourceIds.unknownFailureDescription),
                primaryButton = resourceProvider.getString(ResourceIds.unknownFailurePrimaryButton),
                secondaryButton = resourceProvider.getString(ResourceIds.unknownFailureSecondaryButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseNotAllowedFailure -> {
            Prompt.OneButtonPrompt(
                headerText = resourceProvider.getString(ResourceIds.notAllowedFailureTitle),
                descriptionText = resourceProvider.getString(ResourceIds.notAllowedFailureDescription),
                buttonText = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseServiceFailure -> {
            Prompt.OneButtonPrompt(
                headerText = resourceProvider.getString(ResourceIds.serviceFailureTitle),
                descriptionText = resourceProvider.getString(ResourceIds.serviceFailureDescription),
                buttonText = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseTimeoutFailure -> {
            Prompt.OneButtonPrompt(
                headerText = resourceProvider.getString(ResourceIds.timeoutFailureTitle),
                descriptionText = resourceProvider.getString(ResourceIds.timeoutFailureDescription),
                buttonText = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        else -> null
    }
}
