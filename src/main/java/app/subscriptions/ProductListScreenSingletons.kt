/*
 * Keeps fixed composable lambdas for the subscription product screen: three text pieces and a full
 * product list screen filled with hard-coded sample data. Because they live in an object, each
 * lambda is created once and every caller gets the same instance.
 */
package app.subscriptions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.features.subscriptions.domain.entity.ProductId
import ui.theme.AppColors
import resources.ResourceIds

internal object ProductListScreenSingletons {

    /**
     * Draws the label in the button typography but takes its color from AppColors.getColorRed()
     * rather than from the theme.
     */
    val buttonTextLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = ResourceIds.textButtonLabel),
            style = MaterialTheme.typography.button,
            color = AppColors.getColorRed()
        )
    }

    /**
     * Uses the onPrimary color, so the text is meant to sit on the theme's primary color.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = ResourceIds.title), color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.h6)
    }

    /**
     * The subtitle format string gets two arguments, the literal 365 and a second string resource,
     * and both are resolved at composition time.
     */
    val priceLambda: @Composable () -> Unit = {
        Text(text=stringResource(id = ResourceIds.subtitleFormat, 365, stringResource(ResourceIds.subtitleArgument)), color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.body2)
    }

    /**
     * One two-item list fills both plus and standard; the first item has accent on and the second
     * has it off. Both areProductsLoading and isPurchaseInProgress are true, so the screen draws
     * with those flags on, and every callback is empty, so taps do nothing.
     */
    val productListLambda: @Composable () -> Unit = {
        val buttons = listOf(
            ProductButtonUiState(
                productId = ProductId.fromValue("id#1"),
                title = "First year at €14.99/year",
                subtitle = "Try free for 7 days",
                fullPriceText = "€19.99",
                detailsText = "Renews at €19.99/year after.",
                enabled = true,
                accent = true,
                offerId = null
            ),
            ProductButtonUiState(
                productId = ProductId.fromValue("id#2"),
                title = "First month at €0.99/year",
                fullPriceText = "€4.99",
                detailsText = "Cancel anytime. Renews at €19.99/year after.",
                enabled = true,
                accent = false,
                offerId = null
            )
        )
        ProductListScreenImpl(
            state = ProductListUiState(
                purchaseButtons = PurchaseButtonsBundleUiState(
                    plus = buttons,
                    standard = buttons
                ),
                areProductsLoading = true,
                isPurchaseInProgress = true
            ),
            padding = PaddingValues(),
            onSubscribeButtonClick = { _, _, _ -> },
            onPrivacyPolicyClick = { },
            onRegularTermsAndConditionsClick = { },
            onPremiumPlusTermsAndConditionsClick = { },
            onNavigateBack = { }
        )
    }
}
