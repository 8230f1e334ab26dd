/*
 * Renders the subscription paywall from a PremiumViewModel. It collects the premium UI state,
 * passes it to ProductListScreenImpl, and turns every button and link callback into a PaywallEvent
 * sent through processAction. On top of the content it adds a loading overlay while products load
 * or a purchase runs, and it shows a dialog for the first pending PurchaseOutcome message.
 * ProductListScreenImpl keeps the chosen card type locally so BottomButtons can switch between the
 * standard and plus purchase lists, while Footer lays out the plan and discount text. Window
 * insets are measured once at the top and handed down as padding.
 */
package app.subscriptions

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import eu.eldenia.features.subscriptions.domain.entity.ProductId

import subscriptions.components.AgreementsConsentDialog
import app.subscriptions.PaywallEvent.OnDialogDismissed
import app.subscriptions.PaywallEvent.OnPremiumPlusTermsAndConditionsClicked
import app.subscriptions.PaywallEvent.OnPrivacyPolicyClicked
import app.subscriptions.PaywallEvent.OnPurchaseProductSelected
import app.subscriptions.PaywallEvent.OnRegularTermsAndConditionsClicked
import app.subscriptions.PaywallEvent.OnUpdateAgreementsClicked
import app.components.MaterialAlertDialog
import app.components.progressIndicator
import app.notification.MultiButtonDialog
import app.notification.NoInternetDialog
import app.notification.SingleButtonDialog
import app.notification.UnknownErrorDialog
import app.ui.getNavigationBarHeight
import ui.extensions.supportWideScreenPadding
import ui.extensions.thenIf
import billing.OfferId
import lanmelia.PremiumCardType
import premium.PremiumModalInfoScreen
import dialog.Prompt
import resources.ResourceIds
import ui.systembars.rememberModalSheetState
import ui.theme.chipSize
import ui.theme.colorIndigo
import ui.theme.colorOverlayLight
import ui.theme.colorSilver
import ui.theme.colorWhite
import ui.theme.fabSize
import ui.theme.medium
import ui.theme.verticalSpacer
import stringres.resIdFor

/**
 * Connects the view model to the stateless screen. State is collected with the lifecycle, so it
 * stops updating while the screen is not at least started, and user actions are forwarded as
 * PaywallEvent values instead of being handled here.
 */
@Composable
fun ProductListScreen(viewModel: PremiumViewModel, onNavigateBack: () -> Unit) {
    val premiumUiState by viewModel.premiumUiState.collectAsStateWithLifecycle()

    // The handler is always enabled, so back presses are consumed even during a purchase; they do
    // nothing until isPurchaseInProgress turns false.
    BackHandler {
        if (!premiumUiState.isPurchaseInProgress) {
            onNavigateBack()
        }
    }

    val configuration = LocalConfiguration.current
    // Any orientation value other than portrait counts as not portrait here, which adds the end
    // padding on the loading overlay below.
    val portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    val modalSheetState = rememberModalSheetState()
    val backgroundColor = MaterialTheme.colors.background
    // Luminance above 0.5 means a light background: white has luminance 1.0, so dark status bar
    // icons are requested, while black gives 0.0 and light icons.
    val isDarkBackground = backgroundColor.luminance() > 0.5f

    // SideEffect runs after every successful recomposition, so the bar colors are applied again
    // whenever the theme background changes.
    SideEffect {
        modalSheetState.setSystemBarColors(
            statusBarColor = Color.Transparent,
            darkStatusBarIcons = isDarkBackground,
            darkNavigationBarIcons = false
        )
    }

    val density = LocalDensity.current
    // Insets are read in pixels and converted to dp through the current density; for example, a 72
    // px status bar at density 3.0 becomes 24 dp.
    val topBarsHeight = with(density) { WindowInsets.statusBars.getTop(this).toDp() }
    val fabShift = with(density) { WindowInsets.navigationBars.getBottom(this).toDp() }
    // The top padding leaves room for the status bar plus one chip height. The bottom padding is
    // the navigation bar inset, which Footer later adds as trailing space.
    val chipPlacement = PaddingValues(
        top = topBarsHeight + chipSize,
        bottom = fabShift
    )

    // Each callback wraps its arguments into a PaywallEvent, so only the view model decides what a
    // purchase or a link click does.
    ProductListScreenImpl(
        state = premiumUiState,
        padding = chipPlacement,
        onSubscribeButtonClick = { productId, offerId, isEligibleToTrial ->
            viewModel.processAction(
                OnPurchaseProductSelected(productId, offerId, isEligibleToTrial)
            )
        },
        onPrivacyPolicyClick = { viewModel.processAction(OnPrivacyPolicyClicked) },
        onRegularTermsAndConditionsClick = {
            viewModel.processAction(
                OnRegularTermsAndConditionsClicked
            )
        },
        onPremiumPlusTermsAndConditionsClick = {
            viewModel.processAction(
                OnPremiumPlusTermsAndConditionsClicked
            )
        },
        onNavigateBack = onNavigateBack,
    )

    // Adds both insets to screenHeightDp so the overlay also reaches the areas behind the system
    // bars; for example, 800 dp plus 24 dp top and 48 dp bottom gives 872 dp.
    val availableHeightWithoutSafeAreas =
        configuration.screenHeightDp.dp + topBarsHeight + fabShift

    // Either loading products or a running purchase shows the same overlay, and input is blocked
    // in both cases.
    val showGreyLoader = premiumUiState.areProductsLoading || premiumUiState.isPurchaseInProgress
    if (showGreyLoader) {
        // The empty pointerInput makes the overlay a hit target, so taps land on it instead of on
        // the buttons it covers.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(availableHeightWithoutSafeAreas)
                .thenIf(!portrait) {
                    // The end edge is padded by getNavigationBarHeight only when the screen is not
                    // in portrait; in portrait the overlay spans the full width.
                    padding(end = getNavigationBarHeight(LocalContext.current))
                }
                .pointerInput(Unit) {},
            contentAlignment = Alignment.Center
        ) {
            progressIndicator(dimBackground = true)
        }
    }

    // Only the first message of the list is shown. Each dialog reports its message id back in
    // OnDialogDismissed, so the view model can tell which message was handled.
    val messages by viewModel.messagesFlow.collectAsState()
    messages.firstOrNull()?.also { message ->
        when (message) {
            // The consent dialog has two paths: accepting sends OnUpdateAgreementsClicked and
            // dismissing sends OnDialogDismissed, and both carry the same message id.
            PurchaseOutcome.AgreementConsent -> {
                AgreementsConsentDialog(
                    onPositiveClick = {
                        viewModel.processAction(OnUpdateAgreementsClicked(message.id))
                    },
                    onDismiss = { viewModel.processAction(OnDialogDismissed(message.id)) }
                )
            }

            // Dismissing the no-internet dialog reports the dismissal first and then leaves the
            // screen through onNavigateBack.
            PurchaseOutcome.NoInternet -> {
                NoInternetDialog {
                    viewModel.processAction(OnDialogDismissed(message.id))
                    onNavigateBack()
                }
            }

            is PurchaseOutcome.PurchaseFail -> {
                // The prompt model decides the dialog shape; only TwoButtonPrompt and
                // OneButtonPrompt are handled, so any other Prompt subtype shows no dialog.
                when (val model = message.model) {
                    is Prompt.TwoButtonPrompt -> {
                        // Both buttons and an outside dismiss send the same OnDialogDismissed
                        // event, so the view model is not told whether firstButton or secondButton
                        // was chosen.
                        MultiButtonDialog(
                            title = model.title,
                            subtitle = model.subtitle,
                            dismissButtonText = model.firstButton,
                            confirmButtonText = model.secondButton,
                            onDismiss = {
                                viewModel.processAction(
                                    OnDialogDismissed(
                                        message.id
                                    )
                                )
                            },
                            onPositiveClick = {
                                viewModel.processAction(
                                    OnDialogDismissed(
                                        message.id
                                    )
                                )
                            }
                        )
                    }

                    is Prompt.OneButtonPrompt -> {
                        SingleButtonDialog(
                            title = model.title,
                            subtitle = model.subtitle,
                            buttonText = model.button,
                            onDismiss = { viewModel.processAction(OnDialogDismissed(message.id)) }
                        )
                    }
                }
            }

            // As with the no-internet case, an unknown failure is reported as dismissed and then
            // closes the screen.
            PurchaseOutcome.Unknown -> {
                UnknownErrorDialog {
                    viewModel.processAction(OnDialogDismissed(message.id))
                    onNavigateBack()
                }
            }

            is PurchaseOutcome.NotEligible -> {
                // The button and an outside dismiss send the same event. The texts come from
                // PaymentErrorDialog, not from the message.
                MaterialAlertDialog(
                    onDismissRequest = { viewModel.processAction(OnDialogDismissed(message.id)) },
                    confirmButton = {
                        TextButton(onClick = { viewModel.processAction(OnDialogDismissed(message.id)) }) {
                            PaymentErrorDialog.buttonTextView()
                        }
                    },
                    title = { PaymentErrorDialog.titleView() },
                    text = { PaymentErrorDialog.textView() }
                )
            }

            else -> Unit
        }
    }
}

/**
 * Stateless part of the screen that takes state and callbacks as parameters; the selected card
 * type is the only state it owns.
 */
@Composable
internal fun ProductListScreenImpl(
    state: ProductListUiState,
    padding: PaddingValues = PaddingValues(),
    onSubscribeButtonClick: (productId: ProductId, offerId: OfferId?, eligibleToTrial: Boolean) -> Unit = { _, _, _ -> },
    onPrivacyPolicyClick: () -> Unit,
    onRegularTermsAndConditionsClick: () -> Unit,
    onPremiumPlusTermsAndConditionsClick: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Starts at PREMIUM on first composition and changes only through onPremiumTypeChanged.
    // remember keeps the value across recompositions but not after the screen leaves the
    // composition.
    val selectedCardType = remember { mutableStateOf(PremiumCardType.PREMIUM) }

    // BottomButtons reads selectedCardType.value inside its lambda, so picking another card
    // recomposes the buttons with the other product list.
    PremiumModalInfoScreen(
        bottomButtons = {
            BottomButtons(
                state = state,
                premiumCardType = selectedCardType.value,
                onPurchaseClick = onSubscribeButtonClick
            )
        },
        infoContent = { Footer(state = state, padding = padding, price = "€ 59.99") },
        defaultSelectedCardType = state.firstPremiumCardType,
        discountValue = state.discountValue,
        discountEndTimeInMs = state.offerTimerValue,
        onNavigateBack = onNavigateBack,
        onPremiumTypeChanged = { selectedCardType.value = it },
        onPrivacyPolicyLinkClick = onPrivacyPolicyClick,
        onRegularTermsAndConditionsLinkClick = onRegularTermsAndConditionsClick,
        onPremiumPlusTermsAndConditionsLinkClick = onPremiumPlusTermsAndConditionsClick,
    )
}

/**
 * Lists the purchase buttons for the selected card type, dimming each button's colors when it is
 * disabled.
 */
@Composable
private fun BottomButtons(
    state: ProductListUiState,
    premiumCardType: PremiumCardType,
    onPurchaseClick: (ProductId, OfferId?, Boolean) -> Unit = { _, _, _ -> },
) {
    // AnimatedContent animates from the old list to the new one whenever premiumCardType changes.
    // The content must use incomingType, not premiumCardType, so the outgoing list keeps its own
    // buttons during the transition.
    AnimatedContent(
        targetState = premiumCardType,
        label = ""
    ) { incomingType ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This when is an expression with no else, so adding a PremiumCardType value forces a
            // choice of button list here.
            val buttons = when (incomingType) {
                PremiumCardType.PREMIUM -> state.purchaseButtons.standard
                PremiumCardType.PREMIUM_PLUS -> state.purchaseButtons.plus
            }

            // An empty list renders an empty column, so no purchase button appears for that card
            // type.
            for (button in buttons) {
                val accentColor = if (button.accent) colorWhite else colorIndigo
                val textColor = if (button.accent) colorWhite else colorIndigo
                // Accent buttons are filled indigo with white text and border; the others use
                // indigo text and border on a light overlay.
                val backgroundColor = if (button.accent) colorIndigo else colorOverlayLight

                // The click reports productId, an offerId that may be null, and isEligible in that
                // order, matching the eligibleToTrial slot of onSubscribeButtonClick.
                PurchaseProductButton(
                    title = button.title,
                    buttonText = button.subtitle,
                    footerText = button.detailsText,
                    strikeThrough = button.fullPriceText,
                    borderColor = accentColor.dimColorIfDisabled(button.enabled),
                    textColor = textColor.dimColorIfDisabled(button.enabled),
                    backgroundColor = backgroundColor.dimColorIfDisabled(button.enabled),
                    enabled = button.enabled,
                    onClick = {
                        onPurchaseClick(
                            button.productId,
                            button.offerId,
                            button.isEligible,
                        )
                    }
                )
            }
        }
    }
}

/**
 * Plan and discount description shown as the info content, followed by space so the last line can
 * clear the bottom of the screen.
 */
@Composable
private fun Footer(
    state: ProductListUiState,
    padding: PaddingValues = PaddingValues(),
    price: String,
) {
    // preText is the plan name with a plus sign appended; for example, "Plan" becomes "Plan+". It
    // fills the placeholders of the plan header and the discount header.
    val preText = stringResource(ResourceIds.planName) + "+"
    verticalSpacer(12.dp)
    Column(
        modifier = Modifier.supportWideScreenPadding().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every Text in this block inherits the silver color and the subtitle2 style unless given
        // its own style, as both headers are with medium.
        CompositionLocalProvider(
            LocalContentColor provides colorSilver,
            LocalTextStyle provides MaterialTheme.typography.subtitle2
        ) {
            // The resource for the first line is looked up from footerTranslationKey through
            // resIdFor, so this line follows the state while the other lines are fixed resources.
            Text(
                text = stringResource(
                    id = resIdFor(state.footerTranslationKey.value)
                )
            )
            verticalSpacer(32.dp)

            Text(
                text = stringResource(id = ResourceIds.footerPlanHeader, preText),
                style = medium(LocalTextStyle.current)
            )
            verticalSpacer(12.dp)
            Text(text = stringResource(id = ResourceIds.footerPlanFirstLine))
            verticalSpacer(12.dp)
            // The price argument fills the placeholder of footerPlanPriceLine.
            Text(text = stringResource(id = ResourceIds.footerPlanPriceLine, price))
            verticalSpacer(12.dp)
            Text(text = stringResource(id = ResourceIds.footerPlanThirdLine))
            verticalSpacer(12.dp)
            Text(text = stringResource(id = ResourceIds.footerPlanFourthLine))
            verticalSpacer(32.dp)

            // Two format arguments are passed in order: the discount text first, then preText.
            Text(
                text = stringResource(id = ResourceIds.footerDiscountHeader, "20%", preText),
                style = medium(LocalTextStyle.current)
            )
            verticalSpacer(12.dp)
            Text(text = stringResource(id = ResourceIds.footerDiscountLine))
        }
    }
    // Leaves a gap of fabSize plus the bottom padding, which ProductListScreen sets to the
    // navigation bar inset.
    verticalSpacer(fabSize)
    verticalSpacer(padding.calculateBottomPadding())
}

/**
 * Disabled colors keep their hue and lose two thirds of their opacity: alpha 1.0 becomes 0.33 and
 * alpha 0.5 becomes 0.165. Enabled colors are returned unchanged.
 */
private fun Color.dimColorIfDisabled(enabled: Boolean): Color =
    if (!enabled) copy(alpha = alpha * 0.33f) else this
