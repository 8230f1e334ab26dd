/*
 * Draws a satellite icon inside a filled circle in one of two ways. One way plays a Lottie
 * animation that loops forever, with every layer tinted and the whole animation drawn at a fixed
 * fraction of its own size. The other shows a static drawable tinted white. Both paint the
 * caller's color as a circular background and then clip the content to that circle.
 */
package battery.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.res.painterResource
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import resources.RawResources
import ui.theme.AppColors

@Composable
fun AnimatedSatellite(color: Color, modifier: Modifier = Modifier) {
    // The "**" key path matches every layer in the composition. SRC_ATOP keeps each layer's shape
    // and alpha but replaces its color.
    val colorFilter =
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AppColors.colorWhite.hashCode(), BlendModeCompat.SRC_ATOP
                ),
                *arrayOf("**")
            )
        )
    // The composition is null until the raw resource has been parsed, so nothing is drawn before
    // then.
    val composition by
        rememberLottieComposition(
            LottieCompositionSpec.RawRes(RawResources.satelliteAnimation)
        )
    // With Int.MAX_VALUE iterations, the progress cycles from 0 to 1 over and over, in practice
    // without end.
    val distanceProgress by
        animateLottieCompositionAsState(
            composition,
            iterations = Int.MAX_VALUE
        )
    LottieAnimation(
        composition,
        distanceProgress,
        modifier
            .background(color, CircleShape)
            .clip(CircleShape),
        dynamicProperties = colorFilter,
        alignment = Alignment.Center,
        contentScale = object : ContentScale {
            // Both sizes are ignored, so the scale does not depend on the container. For example,
            // a 100px composition draws at about 78.6px whatever the box size.
            override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor {
                // Calculate the scale factor to shrink the animation
                val scale = 0.78571427f
                return ScaleFactor(scale, scale)
            }
        }
    )

}

/**
 * Draws the same disc as the animated version. Here the drawable gets its white through Icon's
 * tint argument instead of a Lottie filter.
 */
@Composable
fun StaticSatellite(@DrawableRes iconId: Int, color: Color, modifier: Modifier = Modifier) {
    Icon(
        painterResource(iconId),
        "Static Satellite Icon",
        modifier
            .background(color, CircleShape)
            .clip(CircleShape),
        AppColors.colorWhite
    )
}
