/*
 * Provides rounded, filled card containers and a standard card body showing a value with its units
 * and a caption title. The two CardComponent overloads differ only in fill: one paints a Brush,
 * the other a solid Color that defaults to the dark overlay. Both draw their background in the
 * given shape, without clipping the content, and place content top-center. CardContent is meant to
 * sit inside such a card, with an optional tinted icon, value and units on one baseline, the title
 * beneath, and an optional trailing slot on the right.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ui.theme.AppColors
import ui.theme.AppTheme
import ui.theme.medium
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical

/**
 * The brush has no default, so a call that omits it resolves to the Color overload instead, as the
 * outer preview card does.
 */
@Composable
inline fun CardComponent(
    modifier: Modifier,
    brush: Brush,
    shape: Shape = RoundedCornerShape(12.dp),
    content: @Composable BoxScope.() -> Unit
) {
    // The background is chained after the caller's modifier, so any padding passed in sits outside
    // the painted area.
    Box(
        modifier = modifier.background(brush, shape = shape),
        contentAlignment = Alignment.TopCenter
    ) {
        content()
    }
}

/**
 * Passing only a modifier and content selects this overload and fills with the dark overlay color.
 */
@Composable
inline fun CardComponent(
    modifier: Modifier,
    color: Color = AppColors.colorOverlayDark,
    shape: Shape = RoundedCornerShape(12.dp),
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.background(color, shape),
        contentAlignment = Alignment.TopCenter
    ) {
        content()
    }
}

@Composable
@Preview
private fun CardComponentPreview() {
    AppTheme {
        CardComponent(
            modifier = Modifier
                .fillMaxSize()
        ) {

            Column(
                modifier = Modifier.fillMaxSize()
            ) {

                // Passing a brush selects the gradient overload, drawn over the outer solid card.
                CardComponent(
                    modifier = Modifier
                        .height(200.dp)
                        .fillMaxWidth(),
                    brush = Brush.verticalGradient(listOf(AppColors.colorOverlayDark, AppColors.colorSilver))
                ) {
                    Text(text = "preview")
                }
            }
        }
    }
}

/**
 * Both the value and the units use unitsColor, and only the title uses titleColor.
 */
@Composable
fun CardContent(
    info: CardInfo,
    titleColor: Color = AppColors.colorSilver,
    unitsColor: Color = AppColors.colorWhite,
    modifier: Modifier = Modifier,
    @DrawableRes startIconRes: Int? = null,
    startIconColor: Color? = null,
    trailingContent: (@Composable BoxScope.() -> Unit)? = null
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight lets this column take whatever width the trailing slot leaves after that slot
        // is measured at its natural size.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon and its 8dp gap appear only when a resource is given, and a null
                // startIconColor leaves the image untinted.
                if (startIconRes != null) {
                    Image(
                        painter = painterResource(id = startIconRes),
                        contentDescription = "startIcon",
                        colorFilter = startIconColor?.let { ColorFilter.tint(it) }
                    )
                    spacerHorizontal(8.dp)
                }
                // With fill set to false, the value shrinks when space is short but never
                // stretches, so the units stay right after it. Baseline alignment lines it up with
                // the smaller body1 units text.
                Text(
                    modifier = Modifier
                        .alignByBaseline()
                        .weight(1f, false),
                    text = info.value,
                    color = unitsColor,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.h6.medium(),
                )
                spacerHorizontal(2.dp)
                Text(
                    modifier = Modifier.alignByBaseline(),
                    text = info.units,
                    color = unitsColor,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.body1,
                )
            }
            spacerVertical(2.dp)
            Text(
                text = info.title,
                color = titleColor,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.caption.medium(),
            )
        }
        // The slot fills the row's height and centers its content within that span, while the text
        // column stays top-aligned.
        trailingContent?.let {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                it()
            }
        }
    }
}
