/*
 * Builds a Compose subscription offer screen with two plan cards (Premium and Premium Plus), a
 * feature list inside each card, and a footer of tappable terms links. LanmeLiaInfoScreenImpl owns
 * the selected plan as remembered state. It passes that state down through MainContent to each
 * PremiumCard, and choices come back through selectOffer, which updates the state and forwards the
 * choice to onProductSelected. The cards are either stacked vertically or placed in a horizontally
 * scrolling row, where the Premium card copies the measured height of the Premium Plus card.
 * LanmeLiaSignUpOfferingScreenImpl reuses PremiumCard in promo mode, which shows no checkbox and
 * no selection border.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package lanmelia

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import app.components.drawCheckbox
import app.notification.IconResources
import app.notification.ShareCatchStrings
import app.ui.AnnotatedTextUtils
import kotlinx.coroutines.launch
import ui.extensions.supportWideScreenPadding
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import ui.theme.body1Style
import ui.theme.body2Style
import ui.theme.bold
import ui.theme.captionStyle
import ui.theme.h4Style
import ui.theme.h5Style
import ui.theme.subtitle1Style
import ui.theme.tabular
import ui.theme.withSecondaryFont

/**
 * 🔵 Компонент нижнего блока (белая зона под карточками).
 * @param padding Горизонтальный отступ контента.
 * @param bottomComposable Содержимое нижней части.
 */
@Composable
private fun BottomContent(
    padding: Dp,
    bottomComposable: @Composable () -> Unit
) {
    // background comes before padding, so the white fill also covers the padded area around the
    // content.
    Column(
        modifier = Modifier
            .background(AppColors.colorWhite)
            .padding(horizontal = padding, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Caller content is placed at the top-start of the column, inside the horizontal padding
        // chosen by the screen.
        bottomComposable()
    }
}

/**
 * 📄 Условия использования (ссылки на условия подписки и вторая ссылка).
 * @param premiumType Текущий выбранный тип подписки.
 * @param isLeftAligned Выравнивание текста по левому краю.
 * @param onTermsClick Клик по второй ссылке.
 * @param onPremiumClick Клик по условиям Premium.
 * @param onPremiumPlusClick Клик по условиям Premium Plus.
 */
@Composable
private fun ButtonFooterTermsAndConditions(
    premiumType: PremiumCardType,
    isLeftAligned: Boolean,
    onTermsClick: () -> Unit,
    onPremiumClick: () -> Unit,
    onPremiumPlusClick: () -> Unit
) {
    // The when is used as an expression, so it must cover every PremiumCardType value; the product
    // name is inserted into the terms string.
    val productName = when (premiumType) {
        PremiumCardType.PREMIUM -> stringResource(ShareCatchStrings.premium)
        PremiumCardType.PREMIUM_PLUS -> stringResource(ShareCatchStrings.premiumPlus)
    }
    // Spans carry the tag "link". The click handler below maps the index that getTagIndexAt
    // returns for this tag: 0 goes to the selected plan's terms and 1 goes to onTermsClick.
    val text = AnnotatedTextUtils.annotate(
        text = stringResource(ShareCatchStrings.termsAndConditions, productName),
        underline = true,
        tag = "link",
        color = AppColors.colorSilver
    )
    // When left aligned, the text only gets bottom padding. When centered, it fills the width so
    // TextAlign.Center has room to center the text.
    ClickableText(
        text = text,
        modifier = Modifier
            .supportWideScreenPadding()
            .thenIf(isLeftAligned) { padding(bottom = AppDimens.padding) }
            .thenIf(!isLeftAligned) { fillMaxWidth() },
        style = MaterialTheme.typography.subtitle2.copy(
            color = AppColors.colorSilver,
            textAlign = if (isLeftAligned) TextAlign.Start else TextAlign.Center
        ),
        onClick = { offset ->
            AnnotatedTextUtils.getTagIndexAt(text, "link", offset)?.let { index ->
                when (index) {
                    // The same first link opens the terms of whichever plan is selected right now,
                    // because the choice is made from premiumType at click time.
                    0 -> when (premiumType) {
                        PremiumCardType.PREMIUM -> onPremiumClick()
                        PremiumCardType.PREMIUM_PLUS -> onPremiumPlusClick()
                    }
                    // A tap outside a tagged span yields null and does nothing; indexes other than
                    // 0 and 1 are also ignored.
                    1 -> onTermsClick()
                }
            }
        }
    )
}

/**
 * Маленький пункт преимущества.
 * @param modifier Модификатор.
 * @param iconRes Иконка.
 * @param title Заголовок.
 * @param onLinkClick Ссылка.
 * @param linkText Текст ссылки.
 */
@Composable
private fun FeatureItemSmall(
    modifier: Modifier,
    iconRes: Int,
    title: String,
    onLinkClick: (() -> Unit)? = null,
    linkText: String = stringResource(ShareCatchStrings.featureDefault)
) {
    // The caller's modifier is extended with 4dp vertical padding, so each item gets its own
    // spacing even when every caller passes a bare Modifier.
    Column(modifier = modifier.padding(vertical = 4.dp)) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is a fixed 32dp square with 8dp rounded corners, so icons of any source
            // size line up in the list.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "listTypeIcon",
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
            // The 12dp gap plus the 32dp icon set the 44dp indent used by the link text below.
            Spacers.spacerHorizontal(12.dp)
            Text(title, style = subtitle1Style.bold())
        }
        // The underlined link line appears only when a click handler is given. Otherwise the item
        // is just the icon and title.
        if (onLinkClick != null) {
            // Starting at 44dp (32dp icon + 12dp spacer) places the link directly under the title
            // text rather than under the icon.
            Text(
                text = linkText,
                modifier = Modifier
                    .padding(start = 44.dp)
                    .clickable(onClick = onLinkClick),
                style = body2Style,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * 📋 Краткий список возможностей.
 * @param modifier Модификатор.
 * @param showDiscount Показывать пункты со ссылкой и скидкой.
 * @param onPremiumClick Клик по ссылке.
 */
@Composable
private fun FeaturesSmall(
    modifier: Modifier,
    showDiscount: Boolean,
    onPremiumClick: () -> Unit = {}
) {
    // The feature list comes from one string resource with its entries joined by a separator.
    val raw = stringResource(ShareCatchStrings.featuresList)
    // The escaped dollars make the separator the literal text $space$. The three items below read
    // indexes 0 to 2, so a resource with fewer than three pieces throws IndexOutOfBoundsException,
    // and any extra pieces are ignored.
    val list = raw.split("\$space\$")
    FeatureItemSmall(modifier = modifier, iconRes = IconResources.featureFirstIcon, title = list[0])
    FeatureItemSmall(modifier = modifier, iconRes = IconResources.featureSecondIcon, title = list[1])
    FeatureItemSmall(modifier = modifier, iconRes = IconResources.featureThirdIcon, title = list[2])
    // Both extra items are shown only when showDiscount is true, and both route their link to
    // onPremiumClick.
    if(showDiscount) {
        FeatureItemSmall(
            modifier = modifier,
            iconRes = IconResources.featureLinkIcon,
            title = stringResource(ShareCatchStrings.featureWithLink),
            onLinkClick = onPremiumClick,
            linkText = stringResource(ShareCatchStrings.featureLinkText)
        )
        // This item has no linkText, so it uses the default featureDefault text. Its percentage is
        // the fixed text "20%", not a value passed into the card.
        FeatureItemSmall(modifier = modifier,
            iconRes = IconResources.featureDiscountIcon,
            title = stringResource(ShareCatchStrings.featureDiscount, "20%"),
            onLinkClick = onPremiumClick,
        )
    }
}

/**
 * ➖ Горизонтальные карты подписок.
 * @param horizontalPadding Базовый отступ.
 * @param discountPercent Скидка.
 * @param freeMonths Подзаголовок карты Premium.
 * @param firstCardType Первая карта.
 * @param selectedType Выбранная подписка.
 * @param onProductSelected Выбор.
 * @param onSelectedLink Ссылка.
 */
@Composable
private fun HorizontalPremiumCards(
    horizontalPadding: Dp,
    discountPercent: Int? = null,
    freeMonths: String? = null,
    firstCardType: PremiumCardType,
    selectedType: PremiumCardType,
    onProductSelected: (PremiumCardType) -> Unit = {},
    onSelectedLink: () -> Unit = {}
) {
    // This is the row's own horizontal scroll state, separate from the screen's vertical scroll.
    val scrollState = rememberScrollState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState)
    ) {
        // Each card is 80% of the screen width, capped at maxWidthNarrow. For example, a 400dp
        // screen gives 320dp unless the cap is smaller, so part of the next card stays visible as
        // a scroll hint.
        val cardWidth = (LocalConfiguration.current.screenWidthDp.dp / 100 * 80).coerceAtMost(AppDimens.maxWidthNarrow)
        // Высота карты Premium Plus, которую повторяет карта Premium
        var cardHeight by remember { mutableIntStateOf(0) }

        // The Premium card takes its height from cardHeight, which is in pixels and converted to
        // dp here. On the first frame cardHeight is 0, so this card has zero height until the
        // Premium Plus card reports its size and the state change recomposes it.
        val firstCard: @Composable () -> Unit = {
            PremiumCard(
                modifier = Modifier
                    .width(cardWidth)
                    .height(with(LocalDensity.current) { cardHeight.toDp() })
                    .padding(end = 12.dp),
                cardType = PremiumCardType.PREMIUM,
                selectedType = selectedType,
                discountPercent = discountPercent,
                subtitle = freeMonths,
                onLinkClick = onSelectedLink,
                onSelected = onProductSelected,
            )
        }
        // onSizeChanged comes after the horizontal end padding, which does not change height, so
        // the reported height equals the Premium Plus card's full height. Writing cardHeight
        // triggers the recomposition that resizes the Premium card.
        val secondCard: @Composable () -> Unit = {
            PremiumCard(
                modifier = Modifier
                    .width(cardWidth)
                    .padding(end = AppDimens.padding)
                    .onSizeChanged { size ->
                        cardHeight = size.height
                    },
                cardType = PremiumCardType.PREMIUM_PLUS,
                selectedType = selectedType,
                onLinkClick = onSelectedLink,
                onSelected = onProductSelected,
            )
        }

        // Пустые колонки служат отступами по краям ряда
        Column(
            modifier = Modifier
                .padding(start = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }
        // The order follows firstCardType, while the empty edge columns stay at the start and end
        // of the row either way.
        when (firstCardType) {
            PremiumCardType.PREMIUM -> {
                firstCard()
                secondCard()
            }
            PremiumCardType.PREMIUM_PLUS -> {
                secondCard()
                firstCard()
            }
        }
        // This column subtracts AppDimens.padding because a trailing Premium Plus card already
        // carries that much end padding, so the total end gap is horizontalPadding. The caller
        // clamps horizontalPadding to at least AppDimens.padding, so the difference is never
        // negative.
        Column(
            modifier = Modifier
                .padding(start = horizontalPadding - AppDimens.padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        }
    }
}

/**
 * 📦 Центральная часть с карточками подписок.
 * @param horizontalPadding Горизонтальный отступ.
 * @param showHorizontal Горизонтальный режим.
 * @param firstCardType Первая карта.
 * @param discountPercent Скидка.
 * @param freeMonths Подзаголовок карты Premium.
 * @param selectedType Выбранная.
 * @param onSelectedLink Ссылка.
 * @param onProductSelected Выбор.
 */
@Composable
private fun MainContent(
    horizontalPadding: Dp,
    showHorizontal: Boolean,
    firstCardType: PremiumCardType,
    discountPercent: Int? = null,
    freeMonths: String? = null,
    selectedType: PremiumCardType,
    onSelectedLink: () -> Unit = {},
    onProductSelected: (PremiumCardType) -> Unit
) {
    // The 48dp top gap sits above the cards in both layouts.
    Spacers.spacerVertical(48.dp)
    // Horizontal mode puts the cards in a scrolling row. Otherwise each card is stacked at full
    // width inside horizontalPadding.
    if (showHorizontal) {
        // Arguments are positional and follow HorizontalPremiumCards' parameter order, where
        // onProductSelected comes before onSelectedLink.
        HorizontalPremiumCards(horizontalPadding, discountPercent, freeMonths, firstCardType, selectedType, onProductSelected, onSelectedLink)
    } else {
        // Only the Premium card receives discountPercent and freeMonths, so only it can show the
        // discount badge.
        val premiumCard: @Composable () -> Unit = {
            PremiumCard(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding, vertical = 6.dp)
                    .fillMaxWidth(),
                cardType = PremiumCardType.PREMIUM,
                selectedType = selectedType,
                discountPercent = discountPercent,
                subtitle = freeMonths,
                onLinkClick = onSelectedLink,
                onSelected = onProductSelected,
            )
        }
        // The Premium Plus card gets no discount data; its badge comes from being the Plus type.
        val premiumPlusCard: @Composable () -> Unit = {
            PremiumCard(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding, vertical = 6.dp)
                    .fillMaxWidth(),
                cardType = PremiumCardType.PREMIUM_PLUS,
                selectedType = selectedType,
                onLinkClick = onSelectedLink,
                onSelected = onProductSelected,
            )
        }
        // The same ordering rule as in the horizontal row: firstCardType decides which card comes
        // first.
        when (firstCardType) {
            PremiumCardType.PREMIUM -> {
                premiumCard()
                premiumPlusCard()
            }
            PremiumCardType.PREMIUM_PLUS -> {
                premiumPlusCard()
                premiumCard()
            }
        }
    }
    Spacers.spacerVertical(16.dp)
}

/**
 * 💳 Карточка подписки (Premium / PremiumPlus).
 * @param modifier Модификатор.
 * @param cardType Тип карты.
 * @param selectedType Текущая выбранная.
 * @param discountPercent Скидка.
 * @param subtitle Текст рядом со скидкой.
 * @param promoText Промо-текст.
 * @param onLinkClick Ссылка.
 * @param onSelected Выбор.
 */
@Composable
private fun PremiumCard(
    modifier: Modifier,
    cardType: PremiumCardType,
    selectedType: PremiumCardType,
    discountPercent : Int? = null,
    subtitle: String? = null,
    promoText : String? = null,
    onLinkClick: () -> Unit = {},
    onSelected: (PremiumCardType) -> Unit = {}
) {
    // The value is recomputed whenever selectedType changes, so the border and checkbox follow the
    // parent's selection state.
    val isSelected = remember(selectedType) { selectedType == cardType }
    val isPlus = remember(cardType) { cardType == PremiumCardType.PREMIUM_PLUS }
    // The value is held in state but never written here, so it stays 24dp and is used both as the
    // badge minimum height and as the spacer height when there is no badge.
    val badgeHeight by remember { mutableStateOf(24.dp) }
    // A badge is shown for Premium Plus, for promo text, or when both discountPercent and subtitle
    // are set. For example, a Premium card with discountPercent 20 but a null subtitle shows no
    // badge.
    val hasBadge = remember(isPlus, discountPercent, subtitle, promoText) {
        isPlus || (discountPercent != null && subtitle != null) || (promoText != null)
    }
    // Tapping anywhere on the card selects its type. The black border marks selection only outside
    // promo mode.
    Card(
        onClick = { onSelected(cardType) },
        modifier = modifier,
        shape = RoundedCornerShape(32.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.colorGreyLight),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        border = if (isSelected && promoText == null) BorderStroke(2.dp, AppColors.colorBlack) else null
    ) {
        Column(
            modifier = Modifier.padding(horizontal = AppDimens.padding * 2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A badge takes at least 24dp plus a 16dp spacer. Cards without a badge use a 40dp
            // spacer instead, so titles line up across cards unless the badge text grows taller
            // than the minimum.
            if (hasBadge) {
                // Only the bottom corners are rounded, so the badge hangs from the card's top
                // edge. Indigo is used only for the plain Premium discount badge; Premium Plus and
                // promo badges are black.
                Row(
                    modifier = Modifier
                        .heightIn(min = badgeHeight)
                        .padding(horizontal = 20.dp)
                        .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp))
                        .background(if (!isPlus && promoText == null) AppColors.colorIndigo
                                    else AppColors.colorBlack),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Priority is promo text, then the Premium Plus title, then the discount line.
                    // For example, discountPercent 20 is formatted as "-20%", with the subtitle or
                    // an empty string.
                    Text(
                        text = if (promoText != null) stringResource(ShareCatchStrings.premiumTitleWithDiscount, promoText) else
                                if (isPlus) stringResource(ShareCatchStrings.premiumPlusTitle) else
                                stringResource(ShareCatchStrings.discountText, "-${discountPercent}%", subtitle?:""),
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 5.dp),
                        color = AppColors.colorWhite,
                        style = captionStyle.withSecondaryFont().tabular
                    )
                }
                Spacers.spacerVertical(16.dp)
            } else {
                Spacers.spacerVertical(16.dp + badgeHeight)
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The plain Premium name is fetched once, because it is both the Premium title and
                // an argument of the promo price text.
                val premiumTitle = stringResource(ShareCatchStrings.premium)
                // Promo mode shows a price sentence in the smaller h5 style. The other modes show
                // the plan name in h4, and weight(1f) pushes the checkbox to the end.
                Text(
                    text = if (promoText != null) stringResource(ShareCatchStrings.premiumPriceText, promoText, premiumTitle) else
                                if (isPlus) stringResource(ShareCatchStrings.premiumPlus) else premiumTitle,
                    modifier = Modifier.weight(1f),
                    style = if (promoText != null) h5Style.bold() else h4Style.bold()
                )
                // Promo cards show no checkbox. Elsewhere, toggling the checkbox selects this card
                // the same way as tapping the card.
                if (promoText == null) {
                    drawCheckbox(
                        checked = isSelected,
                        size = 28f,
                        uncheckedColor = AppColors.colorGreyLight,
                        checkedColor = AppColors.colorBlack,
                        checkmarkColor = AppColors.colorGreyLight,
                        onCheckedChange = { onSelected(cardType) }
                    )
                }
            }
            Spacers.spacerVertical(8.dp)
            // The footer description is chosen only by plan type and is the same in promo mode.
            Text(
                text = if (isPlus) stringResource(ShareCatchStrings.premiumPlusFooter) else
                                   stringResource(ShareCatchStrings.premiumFooter),
                modifier = Modifier.fillMaxWidth(),
                style = body1Style,
            )
            Spacers.spacerVertical(15.dp)
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.colorBlack
            )
            Spacers.spacerVertical(15.dp)
            // showDiscount is isPlus, so only the Premium Plus card lists the link and discount
            // items, and their links call onLinkClick.
            FeaturesSmall(modifier = Modifier, showDiscount =  isPlus, onPremiumClick = onLinkClick)
            Spacers.spacerVertical(24.dp)
        }
    }
}

/**
 * 🧾 Главный экран модального окна.
 * @param bottomComposable Нижний контент.
 * @param signUpComposable Дополнительный контент: под карточками или в нижнем блоке в горизонтальном режиме.
 * @param firstPremiumOffer Первая карта.
 * @param showHorizontal Горизонтальный режим.
 * @param discountPercent Скидка.
 * @param freeMonths Подзаголовок карты Premium.
 * @param onProductSelected Выбор.
 * @param onPrivacyPolicyClick Политика.
 * @param onRegularTermsAndConditionsClick Условия.
 * @param onPremiumPlusTermsAndConditionsClick Условия Plus.
 */
@Composable
fun LanmeLiaInfoScreenImpl(
    bottomComposable: @Composable () -> Unit,
    signUpComposable: (@Composable () -> Unit)? = null,
    firstPremiumOffer: PremiumCardType,
    showHorizontal: Boolean,
    discountPercent : Int? = null,
    freeMonths : String? = null,
    onProductSelected: (PremiumCardType) -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onRegularTermsAndConditionsClick: () -> Unit,
    onPremiumPlusTermsAndConditionsClick: () -> Unit,
) {
    // The screen width comes from the configuration in dp. It is used only to center a card of
    // maximum width.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Отступ, при котором карта максимальной ширины стоит по центру экрана
    val horizontalPadding =
        ((screenWidth - (AppDimens.maxWidthNarrow + AppDimens.padding * 2)) / 2).coerceAtLeast(AppDimens.padding)
    // One scroll state is attached to the outer column in horizontal mode and to the inner column
    // otherwise, so exactly one column scrolls and the link callback animates that one.
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The selection starts as PREMIUM and is replaced by firstPremiumOffer only after the first
    // composition, so the first frame shows Premium as selected.
    val selectedOffer = remember { mutableStateOf(PremiumCardType.PREMIUM) }
    // Every selection passes through here, so the local state and the caller's onProductSelected
    // always receive the same value.
    val selectOffer: (PremiumCardType) -> Unit = { premiumType ->
        selectedOffer.value = premiumType
        onProductSelected(premiumType)
    }

    // The effect runs when firstPremiumOffer first enters composition and again whenever it
    // changes. It reports that offer to onProductSelected even though the user did not tap.
    LaunchedEffect(firstPremiumOffer) {
        selectOffer(firstPremiumOffer)
    }
    // In horizontal mode the whole screen scrolls, including the bottom block.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .thenIf(showHorizontal) { verticalScroll(scrollState) }
            .background(AppColors.colorWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In vertical mode this part takes all remaining height (fill = true) and scrolls by
        // itself, so the bottom block stays pinned below it.
        Column(
            modifier = Modifier
                .thenIf(!showHorizontal) { weight(1f, true) }
                .thenIf(!showHorizontal) { verticalScroll(scrollState) }
                .background(Brush.verticalGradient(listOf(AppColors.colorGradientStart, AppColors.colorWhite))),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The card links animate the active scroll state to maxValue, which brings the end of
            // the scrolled column into view.
            MainContent(
                horizontalPadding = horizontalPadding,
                showHorizontal = showHorizontal,
                firstCardType = firstPremiumOffer,
                discountPercent = discountPercent,
                freeMonths = freeMonths,
                selectedType = selectedOffer.value,
                onSelectedLink = { scope.launch { scrollState.animateScrollTo(scrollState.maxValue) } },
                onProductSelected = selectOffer
            )
            // In vertical mode the extra sign-up content scrolls with the cards. In horizontal
            // mode it moves into the bottom block instead.
            if (!showHorizontal && signUpComposable != null) {
                Column {
                    signUpComposable()
                }
            }
        }

        // The bottom block uses the same horizontalPadding as the cards, so its content lines up
        // with the card edges.
        BottomContent(horizontalPadding){
            bottomComposable()
            // The footer reads the current selection, so its first link names and opens the terms
            // for the selected plan.
            ButtonFooterTermsAndConditions(
                premiumType = selectedOffer.value,
                isLeftAligned = showHorizontal,
                onTermsClick = onPrivacyPolicyClick,
                onPremiumClick = onRegularTermsAndConditionsClick,
                onPremiumPlusClick = onPremiumPlusTermsAndConditionsClick
            )
            // The safe call means a null signUpComposable adds nothing here.
            if(showHorizontal)
                signUpComposable?.invoke()
        }
    }

}

/**
 * 🧾 Экран предложения подписки после регистрации.
 * @param bottomComposable Нижний контент.
 * @param signUpOfferFreeMonths Промо.
 */
@Composable
fun LanmeLiaSignUpOfferingScreenImpl(
    bottomComposable: @Composable () -> Unit,
    signUpOfferFreeMonths: String,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Same centering formula as the info screen: half of the width left around a maximum-width
    // card, but never less than AppDimens.padding.
    val horizontalPadding =
        ((screenWidth - (AppDimens.maxWidthNarrow + AppDimens.padding * 2)) / 2).coerceAtLeast(AppDimens.padding)
    // The cast throws ClassCastException if LocalContext is not an Activity.
    val windowSize = calculateWindowSizeClass(LocalContext.current as Activity)
    // On compact-height windows the whole screen scrolls. Otherwise the card area takes all
    // remaining height and centers the card vertically.
    val isCompactHeight = remember(windowSize.heightSizeClass) {
        windowSize.heightSizeClass == WindowHeightSizeClass.Compact
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .thenIf(isCompactHeight) { verticalScroll(rememberScrollState()) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .thenIf(!isCompactHeight) { weight(1f, true) }
                .background(Brush.verticalGradient(listOf(AppColors.colorGradientStart, AppColors.colorWhite)))
                .padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Center
        ) {
            // Promo mode is set by promoText. selectedType equals cardType, but the border is
            // suppressed because promoText is set, and onSelected keeps its default no-op, so
            // tapping the card does nothing.
            PremiumCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .thenIf(isCompactHeight) { padding(top = AppDimens.padding) },
                cardType = PremiumCardType.PREMIUM,
                selectedType = PremiumCardType.PREMIUM,
                promoText = signUpOfferFreeMonths
            )
        }
        // The bottom content sits in a white full-width block with 16dp vertical padding, aligned
        // to the card's horizontal padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.colorWhite)
                .padding(horizontal = horizontalPadding, vertical = 16.dp)
        ) {
            bottomComposable()
        }
    }
}
