/*
 * Draws a tappable pill-shaped banner for a product offer. It has a medium-weight title built from
 * the offer's translation key and discount, and under it the countdown text, which is shown
 * exactly as ProductOfferTimerState supplies it. An outer Box sets a minimum width of 200dp and
 * centres the pill. The pill's height, shadow, gradient, clipping, padding and click handling come
 * from a single modifier chain on the Column, whose order decides what each step covers.
 */
package app.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.debounceClickable as clickableWithRole
import ui.theme.AppColors
import ui.theme.AppShapes
import ui.theme.body2Style
import ui.theme.captionStyle
import ui.theme.medium
import stringres.resIdFor

@Composable
fun OfferCountDownTimerView(
    state: ProductOfferTimerState,
    onClick: () -> Unit,
) {
    // The horizontal gradient starts at the left edge with this theme colour and ends at the right
    // edge with the literal colour below.
    val gradStart = AppColors.colorTealDark
    val gradEnd = Color(0xFF00BDF9)

    Box(
        modifier = Modifier
            .sizeIn(minWidth = 200.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The shadow, the background and the clip all use pillShape so the gradient stays inside
        // the rounded outline. The click handler comes after both paddings, so the area that
        // reacts to taps is the inner content, 16dp in from each side and 2dp down from the top.
        Column(
            modifier = Modifier
                .height(48.dp)
                .shadow(
                    elevation = 6.dp,
                    shape = AppShapes.pillShape,
                    clip = true,
                )
                .background(
                    brush = Brush.horizontalGradient(
                        Pair(0f, gradStart),
                        Pair(1f, gradEnd),
                    ),
                    shape = AppShapes.pillShape,
                )
                .clip(AppShapes.pillShape)
                .padding(horizontal = 16.dp)
                .padding(top = 2.dp)
                .clickableWithRole(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The offer's title key picks the format string and discountValue fills it. maxLines 1
            // keeps this line from wrapping inside the fixed height.
            val title = stringResource(id = resIdFor(state.productOffer.titleTranslationKey.value), state.discountValue)
            Text(
                text = title,
                color = AppColors.colorWhite,
                letterSpacing = 0.sp,
                maxLines = 1,
                style = body2Style.medium(),
            )

            // The countdown line has no maxLines and no colour of its own from state, so any
            // formatting has to be done before it reaches this composable.
            Text(
                text = state.offerTimerValue,
                color = AppColors.colorBlack,
                letterSpacing = 0.sp,
                style = captionStyle,
            )
        }
    }
}
