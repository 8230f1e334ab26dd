/*
 * Turns a premium purchase failure into a dialog prompt, taking every title, subtitle and button
 * label from the injected ResourceProvider.
 */
package app.subscriptions

import app.location2.ResourceProvider
import resources.ResourceIds
import dialog.Prompt
import eu.eldenia.features.subscriptions.domain.failure.PremiumPurchaseFailure

/**
 * Declared open, so it can be subclassed; the resource provider is its only dependency.
 */
open class PurchaseFailureMapper(private val resourceProvider: ResourceProvider) {

    /**
     * Five failure subtypes map to a prompt and any other failure yields null, so callers must
     * handle the case where no prompt is returned. Strings are looked up again on each call.
     */
    fun toErrorModel(failure: PremiumPurchaseFailure): Prompt? = when (failure) {
        is PremiumPurchaseFailure.PurchaseRejectedFailure -> {
            // Rejected, not-allowed, service and timeout failures all share the failureButton
            // label; only their title and subtitle differ.
            Prompt.OneButtonPrompt(
                title = resourceProvider.getString(ResourceIds.rejectedFailureTitle),
                subtitle = resourceProvider.getString(ResourceIds.rejectedFailureDescription),
                button = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseUnknownFailure -> {
            // The unknown failure is the only case with two buttons, each with its own label.
            Prompt.TwoButtonPrompt(
                title = resourceProvider.getString(ResourceIds.unknownFailureTitle),
                subtitle = resourceProvider.getString(ResourceIds.unknownFailureDescription),
                firstButton = resourceProvider.getString(ResourceIds.unknownFailurePrimaryButton),
                secondButton = resourceProvider.getString(ResourceIds.unknownFailureSecondaryButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseNotAllowedFailure -> {
            Prompt.OneButtonPrompt(
                title = resourceProvider.getString(ResourceIds.notAllowedFailureTitle),
                subtitle = resourceProvider.getString(ResourceIds.notAllowedFailureDescription),
                button = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseServiceFailure -> {
            Prompt.OneButtonPrompt(
                title = resourceProvider.getString(ResourceIds.serviceFailureTitle),
                subtitle = resourceProvider.getString(ResourceIds.serviceFailureDescription),
                button = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        is PremiumPurchaseFailure.PurchaseTimeoutFailure -> {
            Prompt.OneButtonPrompt(
                title = resourceProvider.getString(ResourceIds.timeoutFailureTitle),
                subtitle = resourceProvider.getString(ResourceIds.timeoutFailureDescription),
                button = resourceProvider.getString(ResourceIds.failureButton)
            )
        }
        else -> null
    }
}
