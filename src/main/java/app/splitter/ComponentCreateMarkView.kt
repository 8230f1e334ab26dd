/*
 * Builds the overlay for creating a map mark: a toggle button at the bottom start, a two-item menu
 * for a place or a catch, a dimming scrim, a centered marker image and a confirm button. Every
 * piece reads one shared FloatingPanelState. Its state (Opened, Placing or another value) decides
 * what is visible, its type picks the marker image and the confirm callback, and its closing flag
 * picks the marker's exit animation. Control runs from the toggle button to a menu item, which
 * calls open with a type, and then to the confirm button, which calls close and then the matching
 * callback.
 */
package app.splitter

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.components.ComponentFloatingActionButton
import app.components.CapsuleButtonString
import app.fishing.model.ComponentFloatingActionButtonState
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors
import ui.theme.Spacers

/**
 * Layout sizes shared by the menu, the toggle button and the confirm button; the menu's bottom
 * padding adds three of them together.
 */
private val MarkSize: Dp = 48.dp
private val LargePadding: Dp = 16.dp
private val MediumSpacing: Dp = 12.dp
private val SmallSpacing: Dp = 8.dp
private val StandardPadding: Dp = 16.dp
private val MinButtonWidth: Dp = 100.dp

/**
 * When no panelState is passed, one is remembered from the no-argument constructor; a caller that
 * needs an initial state or a cancel callback can pass one from rememberMarkCreationState.
 */
@Composable
fun ComponentCreateMarkView(
    modifier: Modifier = Modifier,
    panelState: FloatingPanelState = remember { FloatingPanelState() },
    bottomPadding: Dp,
    confirmEnabled: Boolean,
    onPlaceMarkConfirmed: () -> Unit,
    onCatchMarkConfirmed: () -> Unit,
    onShowImageDialog: () -> Unit
) {
    // The outer Box fills the screen, while the caller's modifier applies only to the inner Box,
    // so the scrim and marker are laid out against the full screen. Children draw in order, so the
    // scrim sits under the menu and the marker is drawn last.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The scrim takes taps only while the state is Opened, and a tap there calls toggle.
        Scrim(
            color = AppColors.getColorBlack().copy(alpha = 0.5f),
            onTap = { panelState.toggle() },
            visible = panelState.state == ColorPaletteTopAppBarViewMode.Opened
        )
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            MarkCreationContent(
                panelState = panelState,
                onShowImageDialog = onShowImageDialog,
                bottomPadding = bottomPadding,
                confirmEnabled = confirmEnabled,
                onPlaceMarkConfirmed = onPlaceMarkConfirmed,
                onCatchMarkConfirmed = onCatchMarkConfirmed
            )
        }
        MarkPlacementIcon(
            panelState = panelState
        )
    }
}

@Composable
private fun BoxScope.MarkCreationContent(
    panelState: FloatingPanelState,
    onShowImageDialog: () -> Unit,
    bottomPadding: Dp,
    confirmEnabled: Boolean,
    onPlaceMarkConfirmed: () -> Unit,
    onCatchMarkConfirmed: () -> Unit
) {
    // Enter and exit move by half the menu's own height (it / 2) over 300 ms while fading, so the
    // menu rises a short way into place rather than from off screen.
    AnimatedVisibility(
        visible = panelState.state == ColorPaletteTopAppBarViewMode.Opened,
        modifier = Modifier.align(alignment = Alignment.BottomStart),
        enter = fadeIn() + slideInVertically(
            initialOffsetY = { it / 2 },
            animationSpec = tween(durationMillis = 300)
        ),
        exit = fadeOut() + slideOutVertically(
            targetOffsetY = { it / 2 },
            animationSpec = tween(durationMillis = 300)
        )
    ) {
        // Bottom padding is 12 + 48 + 16 = 76 dp: MarkSize and StandardPadding leave room for the
        // toggle button below, and MediumSpacing adds a gap, so the items stack above it.
        Column(
            modifier = Modifier.padding(
                start = LargePadding,
                bottom = MediumSpacing + MarkSize + StandardPadding
            )
        ) {
            ComponentMenuItem(
                modifier = Modifier.padding(bottom = SmallSpacing),
                state = ComponentFloatingActionButtonState(
                    backgroundColor = AppColors.getColorGreenDeep(),
                    iconResId = R.drawable.ic_glyphs_general_place_24dp,
                    iconColor = AppColors.getColorWhite()
                ),
                text = stringResource(R.string.marks_label_save_place),
                onClick = { panelState.open(type = ColorPaletteListViewModel.Place) }
            )
            // The Catch type is set before the caller is asked to show its image dialog, so the
            // type is already in place when the dialog appears.
            ComponentMenuItem(
                modifier = Modifier.padding(bottom = SmallSpacing),
                state = ComponentFloatingActionButtonState(
                    backgroundColor = AppColors.getColorTealDark(),
                    iconResId = R.drawable.ic_glyphs_general_catch_24dp,
                    iconColor = AppColors.getColorWhite()
                ),
                text = stringResource(R.string.marks_label_save_catch),
                onClick = {
                    panelState.open(type = ColorPaletteListViewModel.Catch)
                    onShowImageDialog()
                }
            )
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The confirm button is visible only in the Placing state and sits above the caller's
        // bottomPadding, centered horizontally.
        AnimatedVisibility(
            visible = panelState.state == ColorPaletteTopAppBarViewMode.Placing,
            modifier = Modifier
                .padding(bottom = bottomPadding)
                .align(Alignment.BottomCenter),
            enter = fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = fadeOut(animationSpec = tween(durationMillis = 300))
        ) {
            CapsuleButtonString(
                text = stringResource(R.string.marks_button_confirm),
                modifier = Modifier
                    .sizeIn(minWidth = MinButtonWidth)
                    .padding(bottom = StandardPadding),
                backgroundColor = AppColors.getColorGreenDeep(),
                onClick = {
                    if (confirmEnabled) {
                        // When confirmEnabled is false the tap does nothing and the state is left
                        // as it was. type is read after close(), so the callback depends on the
                        // type the state still reports once closed; any type other than Place or
                        // Catch confirms nothing.
                        panelState.close()
                        when (panelState.type) {
                            ColorPaletteListViewModel.Place -> onPlaceMarkConfirmed()
                            ColorPaletteListViewModel.Catch -> onCatchMarkConfirmed()
                            else -> Unit
                        }
                    }
                }
            )
        }
        // Whenever the menu or placement is active, the toggle button shows a close icon, and in
        // every other state it shows the mark icon, so the same button both starts and cancels.
        val iconResId = when (panelState.state) {
            ColorPaletteTopAppBarViewMode.Opened, ColorPaletteTopAppBarViewMode.Placing -> {
                R.drawable.ic_glyphs_general_close_24dp
            }

            else -> {
                R.drawable.ic_glyphs_general_mark_spot_24dp
            }
        }
        ComponentFloatingActionButton(
            state = ComponentFloatingActionButtonState(
                backgroundColor = AppColors.getColorWhite(),
                iconResId = iconResId,
                iconColor = AppColors.getColorBlack()
            ),
            onClick = { panelState.toggle() },
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(LargePadding)
        )
    }
}

@Composable
private fun ComponentMenuItem(
    modifier: Modifier = Modifier,
    state: ComponentFloatingActionButtonState,
    text: String,
    onClick: () -> Unit
) {
    // The whole row is clickable with no ripple, so tapping the label does the same as tapping the
    // button, which is also given onClick.
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ComponentFloatingActionButton(
            state = state,
            onClick = onClick
        )
        Spacers.spacerHorizontal(size = StandardPadding)
        Text(
            text = text,
            color = AppColors.getColorWhite()
        )
    }
}

@Composable
private fun BoxScope.MarkPlacementIcon(
    panelState: FloatingPanelState
) {
    // The configuration is read on each composition, so a rotation recomputes both offsets below.
    val configuration = LocalConfiguration.current
    // Slide offset: minus half of the screen height in portrait, of the screen width otherwise
    val offsetY = rememberUpdatedState(
        newValue = -(if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            configuration.screenHeightDp
        } else {
            configuration.screenWidthDp
        }) / 2
    )
    // sizeY is derived exactly like offsetY. For a portrait screen 800 high, -(800) / 2 gives
    // -400, and integer division truncates, so 801 also gives -400. rememberUpdatedState lets the
    // offset lambdas read the latest value after a rotation.
    val sizeY = rememberUpdatedState(
        newValue = -(if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            configuration.screenHeightDp
        } else {
            configuration.screenWidthDp
        }) / 2
    )
    // Two equal-weight boxes split the full height, and the marker is aligned to the bottom of the
    // upper one, so the marker's bottom edge rests on the screen's vertical center.
    Column(modifier = Modifier.align(alignment = Alignment.Center).fillMaxHeight()) {
        Box(modifier = Modifier.weight(weight = 1f)) {
            androidx.compose.animation.AnimatedVisibility(
                visible = panelState.state == ColorPaletteTopAppBarViewMode.Placing,
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                enter = fadeIn() + slideInVertically(
                    initialOffsetY = { offsetY.value },
                    animationSpec = tween(durationMillis = 300)
                ),
                exit = if (panelState.closing) {
                    scaleOut(
                        animationSpec = tween(durationMillis = 300, delayMillis = 600),
                        targetScale = 0.85f,
                        transformOrigin = TransformOrigin(pivotFractionX = 0.5f, pivotFractionY = 1f)
                    )
                } else {
                    fadeOut(animationSpec = tween(durationMillis = 300)) +
                            slideOutVertically(
                                targetOffsetY = { sizeY.value },
                                animationSpec = tween(durationMillis = 300)
                            )
                }
            ) {
                // A type other than Place or Catch shows no marker, though the visibility
                // animation still runs.
                when (panelState.type) {
                    ColorPaletteListViewModel.Place ->
                        Image(
                            painter = painterResource(R.drawable.ic_map_place_selector_marker),
                            contentDescription = "Add place mark placement image"
                        )

                    ColorPaletteListViewModel.Catch ->
                        Image(
                            painter = painterResource(R.drawable.ic_map_catch_log_selector_marker),
                            contentDescription = "Add catch mark placement image"
                        )

                    else -> Unit
                }
            }
        }
        Box(modifier = Modifier.weight(weight = 1F))
    }
}

// Dims the content behind the open menu; while visible it swallows taps and semantics
@Composable
private fun Scrim(
    color: Color,
    onTap: () -> Unit,
    visible: Boolean
) {
    // With an unspecified color the scrim is skipped entirely, including its tap handling.
    if (color != Color.Unspecified) {
        // The animated alpha goes from 0 to 1 and is applied on top of the color's own alpha, so a
        // caller passing black at 0.5 gets at most a half-black scrim.
        val alpha = animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = TweenSpec(),
            label = "Scrim alpha animation"
        )
        // While hidden, the scrim adds no pointer input, so taps reach the content beneath it.
        // While visible, it consumes taps and clearAndSetSemantics hides it from accessibility
        // services. Keying pointerInput on onTap restarts the detector when the lambda changes.
        val closeSheet = if (visible) {
            Modifier
                .pointerInput(onTap) { detectTapGestures { onTap() } }
                .clearAndSetSemantics {}
        } else {
            Modifier
        }
        Canvas(modifier = Modifier.fillMaxSize().then(closeSheet)) {
            drawRect(color = color, alpha = alpha.value)
        }
    }
}

@Composable
fun rememberMarkCreationState(
    initialState: ColorPaletteTopAppBarViewMode = ColorPaletteTopAppBarViewMode.Closed,
    onCancelled: () -> Unit = {},
): FloatingPanelState {
    // remember has no keys, so initialState and onCancelled are used only on the first
    // composition; later arguments are ignored for the life of this state.
    return remember {
        FloatingPanelState(
            initialState = initialState,
            onCancel = onCancelled
        )
    }
}
