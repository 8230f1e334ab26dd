/*
 * Lays out a resizable split screen with a map part and a sonar part, plus a draggable splitter
 * handle that snaps to fixed stops when released. ComponentSplitView keeps the map's size in
 * pixels as two float states: progress for width in landscape and secondaryProgress for height in
 * portrait. From these it derives the collapsed and visible flags that drive MapComponent, the
 * capsules and the splitter. Drag deltas write the states directly. On release the value is
 * animated to a stop through an Animatable and reported in percent through
 * onSplitScreenSizeChanged, and the caller's new splitPercent then re-keys the states. Two sibling
 * boxes are drawn: the first holds the content layers, and the second draws the splitter and the
 * resume scan button above them.
 */
package app.splitter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.viewinterop.AndroidViewBinding

import app.components.ComponentFloatingActionButton
import app.fishing.model.ComponentFloatingActionButtonState
import app.ui.binding2.FragmentContainerBinding as LayoutMapFragmentManagerBinding
import app.ui.binding.ScanViewFragmentManagerBinding as LayoutScanViewFragmentManagerBinding
import app.device5.DeviceState
import app.device5.GpsStatus
import map.settings.WaterLayerType
import app.pointer.AreaScanMissionEditorView
import app.pointer.DragOffsetState
import app.pointer.PointActionState
import app.pointer.ScanPathMissionEditorView
import app.quadadex.ActionType
import app.devices.ProductOfferTimerState
import app.ui.dimens.defaultSpacing
import app.ui.dimens.smallSpacing
import ui.theme.OnPrimaryColor as ColorOnPrimary
import ui.theme.PrimaryColor as ColorPrimary
import ui.theme.colorOverlayDark as OverlayColorLandscape
import ui.theme.colorOverlayDark as OverlayColorPortrait
import ui.theme.VerticalSpacer
import app.ui.theme.semiBold

import eu.eldenia.fishdeeper.R

import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Size of the splitter handle's touch area: its height in portrait and its side length in
 * landscape. Half of it is subtracted from the split line so the handle's middle sits on that
 * line.
 */
private val defaultPadding = 56.dp

/**
 * Width of the portrait handle area; while the sonar is collapsed it becomes only a minimum, so
 * the labelled chip can grow wider.
 */
private val panelWidth = 80.dp

/**
 * Horizontal padding applied on both sides of the map buttons in MapComponent.
 */
private val sideMargin = 16.dp

/**
 * Shows content near the top of the map, fading it in and out; the top padding depends on
 * orientation, and the capsule measures itself on every layout so it can be shifted sideways.
 */
@Composable
private fun CapsuleView(
    modifier: Modifier,
    contentHeight: Dp,
    isPortrait: Boolean,
    isVisible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    val topPadding = when (isPortrait) {
        true -> defaultSpacing
        false -> smallSpacing
    }

    // Written from onGloballyPositioned after layout, so the first frame uses IntSize.Zero and
    // shifts by half of contentHeight; the offset is right once the real size has been stored.
    var size by remember { mutableStateOf(IntSize.Zero) }
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier
            .padding(top = topPadding)
            .onGloballyPositioned { coordinates -> size = coordinates.size }
            // Centres the capsule horizontally within the given width
            .graphicsLayer {
                // Example: contentHeight 300px and a 100px wide capsule give (300 - 100) / 2 =
                // 100px, so the capsule spans 100 to 200px.
                translationX = (contentHeight.toPx() - size.width) / 2f
            },
        enter = fadeIn(),
        exit = fadeOut(),
        content = content,
    )
}

/**
 * splitPercent (0 to 100) is the stored split and seeds the pixel states; container size comes
 * from contentWidth and contentHeightDp, and several values are passed as lambdas so they are read
 * only where they are used.
 */
@Composable
fun ComponentSplitView(
    modifier: Modifier,
    headerHeightDp: () -> Dp,
    isBottomOffsetApplied: Boolean,
    bottomOffset: () -> Float,
    isPortrait: Boolean,
    isHeaderVisible: Boolean,
    splitPercent: Int,
    isScanScaleResetVisible: Boolean,
    markCreationState: FloatingPanelState,
    isSplitLocked: Boolean,
    areaScanMissionEditUiState: DragOffsetState,
    scanPathMissionEditUiState: PointActionState,
    device: DeviceState,
    productOfferTimerState: ProductOfferTimerState,
    isMapFilterActive: Boolean,
    isCatchMarkEnabled: Boolean,
    isLocationFollowed: Boolean,
    waterLayerType: WaterLayerType,
    isTopBannerVisible: Boolean,
    isSplitterHidden: Boolean,
    isResumeScanAvailable: Boolean,
    contentWidth: Dp,
    onScanScaleResetClicked: () -> Unit,
    contentHeightDp: () -> Dp,
    mapButtonsOffsetAnimation: () -> Float,
    onSplitScreenSizeChanged: (Int) -> Unit,
    onPlaceMarkConfirmed: () -> Unit,
    onCatchMarkConfirmed: () -> Unit,
    onShowImageDialog: () -> Unit,
    onMapFilterButtonClicked: () -> Unit,
    onFollowLocationClicked: () -> Unit,
    onUnfollowLocationClicked: () -> Unit,
    onShowHeaderClicked: () -> Unit,
    onCountDownTimerClicked: () -> Unit,
    onResumeScanClicked: () -> Unit,
    onSelectedScanAreaChange: (Rect) -> Unit,
    onScanAreaViewStartClick: () -> Unit,
    onScanPathStartClick: () -> Unit,
    onScanPathPointDeleteClick: () -> Unit,
    onScanPathFunctionClick: (ActionType) -> Unit,
    onUpdateScanAreaPosition: () -> Unit,
    secondaryContentOverlay: @Composable (PaddingValues) -> Unit,
) {
    val density = LocalDensity.current
    // All split arithmetic runs in whole-pixel floats of the container; it is converted back to dp
    // only for sizes and offsets.
    val containerWidthPx = with(density) { contentWidth.roundToPx().toFloat() }
    val containerHeightPx = with(density) { contentHeightDp().roundToPx().toFloat() }
    val scope = rememberCoroutineScope()
    // At 100 or more the map takes the whole container; this also selects bottomOffset for the
    // splitter and mark view.
    val isFullSplit = splitPercent >= 100
    // One Animatable per axis, remembered without keys; they are only used after a drag to animate
    // from the release point to the chosen stop.
    val primaryAnimatable = remember { Animatable(0f) }
    val secondaryAnimatable = remember { Animatable(0f) }

    // Width of the map part in pixels
    var progress by remember(splitPercent, isPortrait, containerWidthPx, areaScanMissionEditUiState.dragging, scanPathMissionEditUiState.active) {
        // The keys reset this state whenever the split, orientation, width or editing mode
        // changes, which drops any dragged value. In portrait the map spans the full width; in
        // landscape, for example, 33% of 1080px gives 356.4px. The floor of 1px keeps the map from
        // measuring at zero. While a scan area is dragged or a scan path is active, the map takes
        // the whole width.
        mutableFloatStateOf(
            if (!areaScanMissionEditUiState.dragging && !scanPathMissionEditUiState.active) {
                when (isPortrait) {
                    true -> containerWidthPx
                    false -> splitPercent * containerWidthPx / 100
                }.coerceAtLeast(1f)
            } else {
                containerWidthPx
            },
        )
    }

    // Height of the map part in pixels
    var secondaryProgress by remember(
        splitPercent,
        isPortrait,
        containerHeightPx,
        areaScanMissionEditUiState.dragging,
        scanPathMissionEditUiState.active,
    ) {
        // Mirrors progress on the vertical axis: in portrait, for example, 67% of 1800px gives
        // 1206px of map height; in landscape the map spans the full height. The same editing
        // override and 1px floor apply.
        mutableFloatStateOf(
            if (!areaScanMissionEditUiState.dragging && !scanPathMissionEditUiState.active) {
                when (isPortrait) {
                    true -> splitPercent * containerHeightPx / 100
                    false -> containerHeightPx
                }.coerceAtLeast(1f)
            } else {
                containerHeightPx
            },
        )
    }

    // These dp values size the map and sonar, offset the overlay padding and position the splitter
    // handle.
    val primaryOffset = with(density) { progress.toDp() }
    val secondaryOffset = with(density) { secondaryProgress.toDp() }

    // Set on the first drag delta and cleared when the drag stops; while true, the handle follows
    // the finger instead of the animated collapsed positions.
    var isDragging by remember { mutableStateOf(false) }

    // Below these sizes there is no room for the map buttons; both are built from shared dimension
    // constants.
    val horizontalThresholdPx = with(density) { (mapButtonSize * 2 + mapButtonSpacing).toPx() }
    val verticalThresholdPx = with(density) {
        (capsuleMargin + mapControlPadding + mapControlSize * 2 + mapControlPadding * 2 + mapControlSpacing * 2).toPx()
    }

    // Portrait compares the map height with the vertical threshold, and landscape compares the map
    // width with the horizontal threshold; the result also gates both capsules.
    val isMapButtonsVisible by remember(progress, secondaryProgress) {
        derivedStateOf {
            if (isPortrait) secondaryProgress > verticalThresholdPx else progress > horizontalThresholdPx
        }
    }

    // The percent is truncated before the check: for example, 350px of 1800px is 19.4%, which
    // becomes 19, so the map counts as collapsed; 20% is still included.
    val isMapCollapsed by remember(progress, secondaryProgress) {
        derivedStateOf {
            val percent = when (isPortrait) {
                true -> secondaryProgress * 100 / containerHeightPx
                false -> progress * 100 / containerWidthPx
            }.toInt()
            percent in 0..20
        }
    }

    // Counts as collapsed at 81% or more and never while a mission is being edited; between 21%
    // and 80% neither part is collapsed, so this flag and isMapCollapsed cannot both be true.
    val isSonarCollapsed by remember(
        progress,
        secondaryProgress,
        areaScanMissionEditUiState.dragging,
        scanPathMissionEditUiState.active,
    ) {
        derivedStateOf {
            val percent = when (isPortrait) {
                true -> secondaryProgress * 100 / containerHeightPx
                false -> progress * 100 / containerWidthPx
            }.toInt()
            percent >= 81 && !areaScanMissionEditUiState.dragging && !scanPathMissionEditUiState.active
        }
    }

    // A range extender reports the GPS status of its attached sonar, or OFF when none is attached;
    // any device other than a sonar also yields OFF.
    val gpsStatus by remember(device) {
        derivedStateOf {
            when (device) {
                is DeviceState.RangeExtenderState -> device.sonar?.gpsStatus ?: GpsStatus.OFF
                is DeviceState.SonarState -> device.gpsStatus
                else -> GpsStatus.OFF
            }
        }
    }

    // Keyed on the status, so every status change recomputes this flag: it is true for OK,
    // ACQUIRING and NO_SIGNAL, and false for any other status.
    var isGpsCapsuleVisible by remember(gpsStatus) {
        mutableStateOf(
            gpsStatus == GpsStatus.OK || gpsStatus == GpsStatus.ACQUIRING || gpsStatus == GpsStatus.NO_SIGNAL,
        )
    }

    // Hides the GPS capsule a few seconds after the status changes
    LaunchedEffect(gpsStatus) {
        // The effect restarts on each status change, so the five seconds count from the latest
        // change; leaving the composition cancels the wait.
        delay(5.seconds)
        isGpsCapsuleVisible = false
    }

    // Children are drawn in order, so the sonar is at the bottom and the map, capsules and header
    // tap area are drawn above it.
    WrappedBox(modifier = modifier) {
        // In portrait the map sits at the top with height secondaryOffset; in landscape it sits at
        // the start with width primaryOffset.
        val mapModifier = when (isPortrait) {
            true -> Modifier
                .fillMaxWidth()
                .height(secondaryOffset)
                .align(Alignment.TopStart)

            false -> Modifier
                .width(primaryOffset)
                .fillMaxHeight()
        }
        // In portrait the sonar fills the height left below the map, at least 1dp; in landscape it
        // fills the box, and the map covers its start side.
        val sonarModifier = when (isPortrait) {
            true -> Modifier
                .fillMaxWidth()
                .height((contentHeightDp() - secondaryOffset).coerceAtLeast(1.dp))
                .align(Alignment.BottomStart)

            false -> Modifier.fillMaxSize()
        }
        // The sonar fragment container is inflated before the map so the map draws over it.
        AndroidViewBinding(LayoutScanViewFragmentManagerBinding::inflate, sonarModifier)

        // In landscape the button is shifted right by the map width so it stays on the sonar side.
        val scaleResetModifier = when (isPortrait) {
            true -> Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp)

            false -> Modifier
                .align(Alignment.BottomStart)
                .graphicsLayer { translationX = primaryOffset.toPx() }
                .padding(16.dp)
        }
        AnimatedVisibility(
            visible = isScanScaleResetVisible,
            modifier = scaleResetModifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // ResetZoomButtonContent returns a composable lambda, which is called here with the
            // AnimatedVisibility scope as receiver.
            ResetZoomButtonContent(onScanScaleResetClicked)(this)
        }

        // The overlay receives padding that starts where the sonar part starts: below the map in
        // portrait, or to the right of it in landscape.
        secondaryContentOverlay(
            if (isPortrait) {
                PaddingValues(start = 0.dp, top = secondaryOffset)
            } else {
                PaddingValues(start = primaryOffset, top = 0.dp)
            },
        )

        // The map counts as hidden when either size is at or below 1px, the floor used by the
        // states and by the lowest snap stop; MapComponent then darkens it.
        val isMapHidden by remember(progress, secondaryProgress) {
            derivedStateOf { progress <= 1f || secondaryProgress <= 1f }
        }

        // Arguments are positional and must follow MapComponent's parameter order exactly,
        // starting with markCreationState.
        MapComponent(
            markCreationState,
            areaScanMissionEditUiState,
            scanPathMissionEditUiState,
            mapModifier,
            isMapButtonsVisible,
            isMapFilterActive,
            isLocationFollowed,
            waterLayerType,
            isPortrait,
            isSonarCollapsed,
            isFullSplit,
            isMapHidden,
            isCatchMarkEnabled,
            mapButtonsOffsetAnimation,
            onPlaceMarkConfirmed,
            onCatchMarkConfirmed,
            onShowImageDialog,
            onMapFilterButtonClicked,
            onFollowLocationClicked,
            onUnfollowLocationClicked,
            onSelectedScanAreaChange,
            onScanAreaViewStartClick,
            onScanPathStartClick,
            onScanPathPointDeleteClick,
            onScanPathFunctionClick,
            onUpdateScanAreaPosition,
            isBottomOffsetApplied,
            bottomOffset,
        )

        // The GPS capsule appears only while the map buttons fit and within five seconds of a
        // status change; it is centred across primaryOffset, which is the full width in portrait.
        CapsuleView(
            modifier = Modifier.align(Alignment.TopStart),
            contentHeight = primaryOffset,
            isPortrait = isPortrait,
            isVisible = isMapButtonsVisible && isGpsCapsuleVisible,
        ) {
            SonarGpsStatusView(gpsStatus = gpsStatus)
        }

        // The invisible header tap area exists only while the header is hidden, a device is
        // present and the split is unlocked.
        if (!isHeaderVisible && device !is DeviceState.NoneState && !isSplitLocked) {
            ShowHeaderComponent(headerHeightDp, onShowHeaderClicked, isPortrait)
        }

        // The offer timer capsule is shown only when no device is connected and the timer state
        // asks to be visible.
        CapsuleView(
            modifier = Modifier.align(Alignment.TopStart),
            contentHeight = primaryOffset,
            isPortrait = isPortrait,
            isVisible = isMapButtonsVisible && productOfferTimerState.visible && device is DeviceState.NoneState,
        ) {
            CapsuleActionContent(productOfferTimerState, onCountDownTimerClicked)(this)
        }
    }

    // Dragging is allowed only for splits from 1 to 99 when unlocked; at 0 or 100 the collapsed
    // chip can only be tapped.
    val isDragEnabled by remember(splitPercent, isSplitLocked) {
        derivedStateOf { splitPercent in 1 until 100 && !isSplitLocked }
    }

    // In portrait this layer reuses the caller's modifier; in landscape it fills the available
    // size.
    Box(modifier = if (isPortrait) modifier else Modifier.fillMaxSize()) {
        val splitterModifier = when (isPortrait) {
            true -> {
                // Centres the 56dp handle on the split line: for example, a 700dp map gives a
                // handle top of 672dp.
                val centeredOffset = secondaryOffset - defaultPadding / 2
                // When the sonar is collapsed, the handle sits above the map's bottom, or above
                // bottomOffset for a full split with the offset applied. When the map is collapsed
                // and the header is hidden, the handle moves to the top margin. When the map is
                // collapsed and the header is shown, it moves below the map, adding 48dp while a
                // banner is visible.
                val targetOffset = when {
                    !isDragging && isSonarCollapsed ->
                        (if (isFullSplit && isBottomOffsetApplied) with(density) { bottomOffset().toDp() } else secondaryOffset) -
                            defaultPadding - capsuleMargin

                    !isDragging && isMapCollapsed && !isHeaderVisible -> capsuleMargin
                    !isDragging && isMapCollapsed ->
                        secondaryOffset + capsuleMargin + (if (isTopBannerVisible) 48 else 0).dp

                    else -> centeredOffset
                }
                // Only the map-collapsed position uses this animated value; the sonar-collapsed
                // case reads targetOffset directly, so it tracks bottomOffset without lag.
                val animatedOffset by animateDpAsState(targetOffset, label = "DpAnimation")

                // In the sonar-collapsed state the width is only a minimum, so the labelled chip
                // can widen past panelWidth.
                Modifier
                    .then(if (isSonarCollapsed) Modifier.widthIn(min = panelWidth) else Modifier.width(panelWidth))
                    .height(defaultPadding)
                    .align(Alignment.TopCenter)
                    .graphicsLayer {
                        translationY = if (!isDragging && isMapCollapsed) {
                            animatedOffset.toPx()
                        } else if (!isDragging && isSonarCollapsed) {
                            targetOffset.toPx()
                        } else {
                            centeredOffset.toPx()
                        }
                    }
                    .draggable(
                        state = rememberDraggableState { delta ->
                            if (secondaryProgress + delta > 0f) {
                                // There is no upper bound here, so the height may pass the
                                // container; the percent is clamped to 0..100 only on release.
                                secondaryProgress += delta
                            } else {
                                // Any drag that would reach zero or below pins the map height at
                                // 1px, the same floor the state starts with.
                                secondaryProgress = 1f
                            }
                            // Marked on every delta, so the handle stays under the finger until
                            // onDragStopped resets it.
                            isDragging = true
                        },
                        orientation = Orientation.Vertical,
                        enabled = isDragEnabled,
                        onDragStopped = {
                            // Snaps the split to the nearest stop after dragging
                            val percent = (secondaryProgress * 100 / containerHeightPx).toInt().coerceIn(0, 100)
                            when (percent) {
                                in 0 until 15 -> scope.launch {
                                    // snapTo starts the animation from the release point, and
                                    // every frame writes the value back into secondaryProgress.
                                    // The callback runs only after animateTo finishes.
                                    secondaryAnimatable.snapTo(secondaryProgress)
                                    secondaryAnimatable.animateTo(1f) { secondaryProgress = value }
                                    // The callback reports 0 even though the height animates to
                                    // 1px, which is the floor the states keep.
                                    onSplitScreenSizeChanged(0)
                                }

                                in 15 until 34 -> scope.launch {
                                    // Example: releasing at 500px of 1800px gives 27%, which
                                    // animates to 600px and reports 33. Releases from 34% to 66%
                                    // skip animation and report the raw percent.
                                    secondaryAnimatable.snapTo(secondaryProgress)
                                    secondaryAnimatable.animateTo(containerHeightPx / 3) { secondaryProgress = value }
                                    onSplitScreenSizeChanged(33)
                                }

                                in 67 until 90 -> scope.launch {
                                    // Releases from 67% to 89% snap to two thirds of the height.
                                    secondaryAnimatable.snapTo(secondaryProgress)
                                    secondaryAnimatable.animateTo(containerHeightPx * 2 / 3) { secondaryProgress = value }
                                    onSplitScreenSizeChanged(67)
                                }

                                in 90..100 -> scope.launch {
                                    // Releases at 90% or above fill the container and report 100,
                                    // which disables further dragging.
                                    secondaryAnimatable.snapTo(secondaryProgress)
                                    secondaryAnimatable.animateTo(containerHeightPx) { secondaryProgress = value }
                                    onSplitScreenSizeChanged(100)
                                }

                                else -> onSplitScreenSizeChanged(percent)
                            }
                            isDragging = false
                        },
                    )
            }

            // The landscape handle is a square centred vertically; it moves along the width with
            // progress.
            false -> {
                val targetOffset = when {
                    // When the sonar is collapsed, the handle moves left of the split by the
                    // handle size plus mapButtonSize; when the map is collapsed, it moves right by
                    // capsuleMargin; otherwise it is centred on the split line.
                    !isDragging && isSonarCollapsed -> primaryOffset - defaultPadding - mapButtonSize
                    !isDragging && isMapCollapsed -> primaryOffset + capsuleMargin
                    else -> primaryOffset - defaultPadding / 2
                }
                val animatedOffset by animateDpAsState(targetOffset, label = "DpAnimation")

                Modifier
                    .size(defaultPadding)
                    .align(Alignment.CenterStart)
                    .graphicsLayer {
                        // In landscape both collapsed states use the animated offset; during a
                        // drag or a mid split, the handle centre follows progress directly.
                        translationX = if (!isDragging && (isSonarCollapsed || isMapCollapsed)) {
                            animatedOffset.toPx()
                        } else {
                            (progress.toDp() - defaultPadding / 2).toPx()
                        }
                    }
                    .draggable(
                        state = rememberDraggableState { delta ->
                            if (progress + delta >= 0f) {
                                // As in portrait, there is no upper bound until the percent is
                                // clamped on release.
                                progress += delta
                            } else {
                                // Unlike portrait, the landscape floor is 0px, which isMapHidden
                                // also treats as hidden.
                                progress = 0f
                            }
                            // Keeps the handle following the finger until the drag stops.
                            isDragging = true
                        },
                        orientation = Orientation.Horizontal,
                        enabled = isDragEnabled,
                        onDragStopped = {
                            // Snaps the split to the nearest stop after dragging
                            val percent = (progress * 100 / containerWidthPx).toInt().coerceIn(0, 100)
                            when (percent) {
                                in 0 until 15 -> scope.launch {
                                    // The landscape stops match portrait, applied to width: for
                                    // example, releasing at 150px of 1080px gives 13%, which
                                    // animates to 1px and reports 0.
                                    primaryAnimatable.snapTo(progress)
                                    primaryAnimatable.animateTo(1f) { progress = value }
                                    onSplitScreenSizeChanged(0)
                                }

                                in 15 until 34 -> scope.launch {
                                    // Releases from 15% to 33% snap to one third of the width.
                                    primaryAnimatable.snapTo(progress)
                                    primaryAnimatable.animateTo(containerWidthPx / 3) { progress = value }
                                    onSplitScreenSizeChanged(33)
                                }

                                in 67 until 90 -> scope.launch {
                                    // Releases from 67% to 89% snap to two thirds of the width.
                                    primaryAnimatable.snapTo(progress)
                                    primaryAnimatable.animateTo(containerWidthPx * 2 / 3) { progress = value }
                                    onSplitScreenSizeChanged(67)
                                }

                                in 90..100 -> scope.launch {
                                    // Releases at 90% or above fill the width and report 100.
                                    primaryAnimatable.snapTo(progress)
                                    primaryAnimatable.animateTo(containerWidthPx) { progress = value }
                                    onSplitScreenSizeChanged(100)
                                }

                                else -> onSplitScreenSizeChanged(percent)
                            }
                            isDragging = false
                        },
                    )
            }
        }

        // In portrait the button is lifted from the bottom by part of the sonar height minus 48dp.
        val resumeScanModifier = when (isPortrait) {
            true -> {
                // Example: with 800dp of content and a 400dp map, (800 - 400 - 48) / 2 lifts the
                // button 176dp; with the splitter hidden it is a quarter, 88dp.
                val divider = if (isSplitterHidden) 4 else 2
                val offset = (contentHeightDp() - secondaryOffset - 48.dp) / divider
                Modifier
                    .graphicsLayer { translationY = -offset.toPx() }
                    .align(Alignment.BottomEnd)
                    .padding(end = 64.dp)
            }

            // In landscape the button is centred vertically near the end edge.
            false -> Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 64.dp)
        }

        // Slides in and out by its full width from the end edge; it is hidden while the sonar is
        // collapsed or the split is locked.
        AnimatedVisibility(
            visible = isResumeScanAvailable && !isSonarCollapsed && !isSplitLocked,
            modifier = resumeScanModifier,
            enter = slideInHorizontally { it },
            exit = slideOutHorizontally { it },
        ) {
            // The state is constant, so it is built once each time the button appears.
            val fabState by remember {
                mutableStateOf(
                    ComponentFloatingActionButtonState(
                        ColorPrimary,
                        ColorOnPrimary,
                        R.drawable.ic_resume_scan,
                        size = 56.dp,
                    ),
                )
            }
            ComponentFloatingActionButton(fabState, onResumeScanClicked)
        }

        // The splitter is drawn unless the caller hides it, but it is always drawn when no device
        // is connected.
        if (!isSplitterHidden || device is DeviceState.NoneState) {
            WrappedBox(splitterModifier) {
                // When collapsed, the handle turns into a round chip in the primary color;
                // otherwise it is a thin bar with slightly rounded corners.
                val isCollapsed = isMapCollapsed || isSonarCollapsed
                val cornerRadius = when (isCollapsed) {
                    true -> 50.dp
                    false -> 4.dp
                }
                // The portrait sonar chip is 80dp wide so it can hold a label; the mid-split bar
                // is 6dp thick across the split direction.
                val targetSize = when {
                    isMapCollapsed -> DpSize(56.dp, 56.dp)
                    isSonarCollapsed -> if (isPortrait) DpSize(80.dp, 56.dp) else DpSize(56.dp, 56.dp)
                    else -> if (isPortrait) DpSize(56.dp, 6.dp) else DpSize(6.dp, 56.dp)
                }
                val targetColor = when (isCollapsed) {
                    true -> ColorPrimary
                    false -> ColorOnPrimary
                }
                // Size, radius and color animate independently toward their targets whenever the
                // collapsed state changes.
                val animatedWidth by animateDpAsState(targetSize.width, label = "DpAnimation")
                val animatedHeight by animateDpAsState(targetSize.height, label = "DpAnimation")
                val animatedRadius by animateDpAsState(cornerRadius, label = "DpAnimation")
                val animatedColor by animateColorAsState(targetColor, label = "DpAnimation")

                // Both SplitterFab instances share this modifier. Tapping reacts only when a part
                // is collapsed, and it asks for a 50% split with no ripple.
                val fabModifier = Modifier
                    .then(
                        if (isSonarCollapsed && isPortrait) {
                            Modifier.widthIn(min = animatedWidth)
                        } else {
                            Modifier.width(animatedWidth)
                        },
                    )
                    .height(animatedHeight)
                    .shadow(3.dp, RoundedCornerShape(animatedRadius))
                    .background(animatedColor)
                    .align(Alignment.Center)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        if (isCollapsed) onSplitScreenSizeChanged(50)
                    }

                // The backing box always uses the on-primary color at the same animated size and
                // shape; when neither part is collapsed, it alone forms the visible bar.
                Box(
                    Modifier
                        .width(animatedWidth)
                        .height(animatedHeight)
                        .shadow(3.dp, RoundedCornerShape(animatedRadius))
                        .background(ColorOnPrimary)
                        .align(Alignment.Center),
                )
                // The map icon shows only when the map is collapsed, and the sonar icon only when
                // the sonar is collapsed, so at most one is visible; the label appears only for
                // the sonar icon in portrait.
                SplitterFab(
                    Modifier.align(Alignment.Center),
                    fabModifier,
                    isMapCollapsed,
                    isPortrait,
                    false,
                    R.drawable.ic_glyphs_general_map_24dp,
                )
                SplitterFab(
                    Modifier.align(Alignment.Center),
                    fabModifier,
                    isSonarCollapsed,
                    isPortrait,
                    true,
                    R.drawable.ic_glyphs_general_sonar_mark_24dp,
                )
            }
        }
    }
}

/**
 * Stacks the map fragment, the two mission editors, the map buttons with the mark creation view,
 * and a darkening overlay when the map is hidden. The default markCreationState applies only when
 * the caller omits it.
 */
@Composable
private fun MapComponent(
    markCreationState: FloatingPanelState = rememberMarkCreationState(),
    areaScanMissionEditUiState: DragOffsetState,
    scanPathMissionEditUiState: PointActionState,
    modifier: Modifier,
    isMapButtonsVisible: Boolean,
    isMapFilterActive: Boolean,
    isLocationFollowed: Boolean,
    waterLayerType: WaterLayerType,
    isPortrait: Boolean,
    isSonarCollapsed: Boolean,
    isFullSplit: Boolean,
    isMapHidden: Boolean,
    isCatchMarkEnabled: Boolean,
    mapButtonsOffsetAnimation: () -> Float,
    onPlaceMarkConfirmed: () -> Unit,
    onCatchMarkConfirmed: () -> Unit,
    onShowImageDialog: () -> Unit,
    onMapFilterButtonClicked: () -> Unit,
    onFollowLocationClicked: () -> Unit,
    onUnfollowLocationClicked: () -> Unit,
    onSelectedScanAreaChange: (Rect) -> Unit,
    onScanAreaViewStartClick: () -> Unit,
    onScanPathStartClick: () -> Unit,
    onScanPathPointDeleteClick: () -> Unit,
    onScanPathFunctionClick: (ActionType) -> Unit,
    onUpdateScanAreaPosition: () -> Unit,
    isBottomOffsetApplied: Boolean,
    bottomOffset: () -> Float,
) {
    Box(modifier = modifier) {
        // No modifier is passed, so the map fragment container takes the size given by the
        // surrounding Box.
        AndroidViewBinding(LayoutMapFragmentManagerBinding::inflate)
        // Both editors fill the map area and draw above the map view; each receives its own state
        // and callbacks.
        AreaScanMissionEditorView(
            Modifier.fillMaxSize(),
            areaScanMissionEditUiState,
            onSelectedScanAreaChange,
            onScanAreaViewStartClick,
            onUpdateScanAreaPosition,
        )
        ScanPathMissionEditorView(
            Modifier.fillMaxSize(),
            scanPathMissionEditUiState,
            onScanPathFunctionClick,
            onScanPathPointDeleteClick,
            onScanPathStartClick,
        )

        AnimatedVisibility(
            visible = isMapButtonsVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Recomputed whenever markCreationState.type changes and kept across recreation; a
            // non-null type counts as open.
            val isMarkCreationOpen by rememberSaveable(markCreationState.type) {
                mutableStateOf(markCreationState.type != null)
            }
            // While the sonar chip covers the bottom in portrait, the mark view gets 76dp of
            // bottom padding, animated over 500ms.
            val bottomPadding by animateDpAsState(
                when (isSonarCollapsed && isPortrait) {
                    true -> 48.dp + 12.dp + 16.dp
                    false -> 0.dp
                },
                animationSpec = tween(500),
                label = "DpAnimation",
            )

            // For a full split with the offset applied, the height is capped at bottomOffset. For
            // example, 1200.6px rounds to 1201, and it is clamped to the incoming maximum height.
            // A minimum height of 0 lets the mark view measure shorter.
            val markModifier = Modifier
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    val maxHeight = if (isFullSplit && isBottomOffsetApplied) {
                        bottomOffset().roundToInt().coerceIn(0, constraints.maxHeight)
                    } else {
                        constraints.maxHeight
                    }
                    val placeable = measurable.measure(constraints.copy(minHeight = 0, maxHeight = maxHeight))
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(0, 0)
                    }
                }
            // The mark creation view is left out while a scan area is dragged or a scan path is
            // active.
            if (!areaScanMissionEditUiState.dragging && !scanPathMissionEditUiState.active) {
                ComponentCreateMarkView(
                    markModifier,
                    markCreationState,
                    bottomPadding,
                    isCatchMarkEnabled,
                    onPlaceMarkConfirmed,
                    onCatchMarkConfirmed,
                    onShowImageDialog,
                )
            }

            // The buttons sit at the top end in portrait and at the top start in landscape.
            val buttonsModifier = when (isPortrait) {
                true -> Modifier.align(Alignment.TopEnd)
                false -> Modifier.align(Alignment.TopStart)
            }
            // The vertical offset is read inside graphicsLayer, so the animation updates drawing
            // without recomposing. Both flags are the negation of isMarkCreationOpen.
            ComponentMapButtons(
                buttonsModifier
                    .padding(horizontal = sideMargin)
                    .graphicsLayer { translationY = mapButtonsOffsetAnimation() },
                !isMarkCreationOpen,
                !isMarkCreationOpen,
                isLocationFollowed,
                isMapFilterActive,
                waterLayerType,
                isPortrait,
                onMapFilterButtonClicked,
                onFollowLocationClicked,
                onUnfollowLocationClicked,
            )
        }

        // Drawn last, so it darkens the map and everything above it whenever the map is hidden;
        // orientation picks the color.
        if (isMapHidden) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        when (isPortrait) {
                            true -> OverlayColorPortrait
                            false -> OverlayColorLandscape
                        },
                    ),
            )
        }
    }
}

/**
 * An invisible, full-width tap area as tall as the header; tapping it calls onShowHeaderClicked
 * without a ripple. In landscape it leaves 80dp at the start and 140dp at the end free; in
 * portrait it leaves 76dp at the end.
 */
@Composable
private fun ShowHeaderComponent(
    headerHeightDp: () -> Dp,
    onShowHeaderClicked: () -> Unit,
    isPortrait: Boolean,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .height(headerHeightDp())
        .then(
            if (!isPortrait) {
                Modifier.padding(start = 80.dp, end = 140.dp)
            } else {
                Modifier.padding(end = 76.dp)
            },
        )
    Box(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onShowHeaderClicked,
        ),
    )
}

/**
 * Fades an icon in and out over 300ms inside the shared chip; the text label is added only when
 * both isPortrait and showLabel are true.
 */
@Composable
private fun SplitterFab(
    modifier: Modifier,
    contentModifier: Modifier,
    isVisible: Boolean,
    isPortrait: Boolean,
    showLabel: Boolean,
    icon: Int,
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(tween(300, easing = LinearOutSlowInEasing)),
        exit = fadeOut(tween(300, easing = LinearOutSlowInEasing)),
    ) {
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "Splitter Button Image",
            )
            if (isPortrait && showLabel) {
                VerticalSpacer(1.dp)
                Text(
                    text = stringResource(R.string.scans_list_standard_scan_title),
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = ColorOnPrimary,
                    maxLines = 1,
                    style = MaterialTheme.typography.caption.semiBold(),
                )
            }
        }
    }
}

/**
 * Wraps content in a Box so callers get a BoxScope for alignment.
 */
@Composable
private fun WrappedBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        content()
    }
}
