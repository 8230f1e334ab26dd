/*
 * Draws the map's floating buttons stacked in a column: a water-layer filter button whose icon
 * follows waterLayerType and can carry an attention badge, then a location-follow toggle. Each
 * button fades in and out on its own visibility flag through AnimatedVisibilityButton.
 */
package app.splitter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.ComponentFloatingActionButton
import app.fishing.model.ComponentFloatingActionButtonState
import eu.eldenia.fishdeeper.R
import map.settings.WaterLayerType
import ui.theme.AppColors
import ui.theme.Spacers

@Composable
fun AnimatedVisibilityButton(state: ComponentFloatingActionButtonState, visible: Boolean, onClick: () -> Unit) {
    // When visible turns false, the button leaves composition once fadeOut finishes, so it no
    // longer receives clicks.
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        ComponentFloatingActionButton(state, onClick = onClick)
    }
}

@Composable
fun ComponentMapButtons(
    modifier: Modifier,
    isMapFilterButtonVisible: Boolean,
    isMapFollowLocationButtonVisible: Boolean,
    isFollowingLocation: Boolean,
    showAttention: Boolean,
    waterLayerType: WaterLayerType,
    isRightToLeft: Boolean,
    onMapFilterButtonClicked: () -> Unit,
    onFollowLocationClicked: () -> Unit,
    onUnfollowLocationClicked: () -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {
        Column(modifier = Modifier.align(if (isRightToLeft) Alignment.TopEnd else Alignment.TopStart)) {
            // Map Filter Button
            val waterLayerIconRes = when (waterLayerType) {
                WaterLayerType.OUTLINE -> R.drawable.ic_water_hardness_floating_action_button
                WaterLayerType.HARDNESS -> R.drawable.ic_water_global_floating_action_button
                WaterLayerType.GLOBAL -> R.drawable.ic_water_hardness_general
            }
            // Without attention the corner icon id is 0, which Android never assigns to a
            // resource.
            val cornerIconResId = if (showAttention) R.drawable.glyphs_attention else 0

            AnimatedVisibilityButton(
                ComponentFloatingActionButtonState(
                    iconResId = waterLayerIconRes,
                    cornerIconResId = cornerIconResId,
                    backgroundColor = AppColors.colorWhite
                ),
                isMapFilterButtonVisible,
                onClick = onMapFilterButtonClicked
            )

            // The 12 dp gap is outside AnimatedVisibility, so it remains even when a button is
            // hidden.
            Spacers.spacerVertical(12.dp)

            // Follow Location Button
            val followLocationButtonIconColor = remember(isFollowingLocation) {
                mutableStateOf(
                    if (isFollowingLocation) AppColors.colorRed else AppColors.colorBlack
                )
            }

            AnimatedVisibilityButton(
                ComponentFloatingActionButtonState(
                    backgroundColor = AppColors.colorWhite,
                    iconColor = followLocationButtonIconColor.value,
                    iconResId = R.drawable.ic_glyphs_general_current_location_24dp,
                ),
                isMapFollowLocationButtonVisible,
                onClick = if (isFollowingLocation) onUnfollowLocationClicked else onFollowLocationClicked
            )
        }
    }
}
