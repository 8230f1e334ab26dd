package premium

import androidx.compose.runtime.Composable
import lanmelia.LanmeLiaInfoScreen
import lanmelia.PremiumCardType

/**
 * The paywall's modal info screen: the premium cards with the purchase buttons below them and the
 * plan details under the cards. It is the shared info screen, with the paywall's names for its
 * slots; the discount shows on the Premium card's badge beside the offer's end time.
 */
@Composable
fun PremiumModalInfoScreen(
    bottomButtons: @Composable () -> Unit,
    infoContent: (@Composable () -> Unit)? = null,
    defaultSelectedCardType: PremiumCardType,
    discountValue: Int? = null,
    discountEndTimeInMs: String? = null,
    onNavigateBack: () -> Unit,
    onPremiumTypeChanged: (PremiumCardType) -> Unit,
    onPrivacyPolicyLinkClick: () -> Unit,
    onRegularTermsAndConditionsLinkClick: () -> Unit,
    onPremiumPlusTermsAndConditionsLinkClick: () -> Unit,
) = LanmeLiaInfoScreen(
    bottomComposable = bottomButtons,
    topComposable = infoContent,
    firstPremiumOffer = defaultSelectedCardType,
    discountPercent = discountValue,
    discountSubtitle = discountEndTimeInMs,
    onNavigateBack = onNavigateBack,
    onProductSelected = onPremiumTypeChanged,
    onPrivacyPolicyClick = onPrivacyPolicyLinkClick,
    onRegularTermsAndConditionsClick = onRegularTermsAndConditionsLinkClick,
    onPremiumPlusTermsAndConditionsClick = onPremiumPlusTermsAndConditionsLinkClick,
)
