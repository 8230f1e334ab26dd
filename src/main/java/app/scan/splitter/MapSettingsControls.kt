package app.scan.splitter

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import map.settings.WaterLayerType

/** An item's background: a day and a night drawable. */
sealed class ThemeIcon {
    data class Image(@DrawableRes val drawableRes: Int, @DrawableRes val drawableDarkRes: Int) : ThemeIcon()
}

/** One choice of a [ComponentStateRadio]: its background, its content and what a tap does. */
class ItemModel(
    val themeIcon: ThemeIcon,
    val content: @Composable () -> Unit,
    val onClick: () -> Unit,
)

/** Two choices side by side, each drawn over its day or night background. */
@Composable
fun ComponentStateRadio(
    modifier: Modifier = Modifier,
    height: Dp,
    leftItem: ItemModel,
    rightItem: ItemModel,
) {
    val dark = isSystemInDarkTheme()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        listOf(leftItem, rightItem).forEach { item ->
            Box(
                modifier = Modifier.height(height).clickable(onClick = item.onClick),
                contentAlignment = Alignment.Center,
            ) {
                when (val icon = item.themeIcon) {
                    is ThemeIcon.Image -> Image(
                        painter = painterResource(if (dark) icon.drawableDarkRes else icon.drawableRes),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                Box(modifier = Modifier.padding(horizontal = 12.dp)) { item.content() }
            }
        }
    }
}

/** The global depth map layer. */
fun WaterLayerType.isGlobal(): Boolean = this == WaterLayerType.GLOBAL

/** The bottom hardness layer. */
fun WaterLayerType.isHardness(): Boolean = this == WaterLayerType.HARDNESS

/** The plain depth (outline) layer: the only one without 3D shading. */
fun WaterLayerType.isDepth(): Boolean = this == WaterLayerType.OUTLINE
