/*
 * Shows a full-screen magnetometer calibration flow that slides in from the top while StageState
 * reports isRefreshing. A non-scrollable single-page pager shows an illustration with a progress
 * ring above a title, optional subtitle, button and support link. The private CalibrationStep
 * extension properties choose each of these from state.stage. Taps call back into StageState to
 * start, skip, cancel or stop the flow. The isExpanded and isVisible flags on that same state
 * decide whether the cancel or failure dialog is composed on top.
 */
package app.ui.state

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.components.MaterialAlertDialog
import app.notification.CircularProgressIndicator
import app.notification.dashedProgressPath
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import resources.IconIds
import resources.StringIds
import modals.pager.HorizontalPagerScreen
import modals.pager.showInfoContainer
import ui.contactsupport.contactSupportText
import ui.theme.AppTheme
import ui.theme.AppColors
import ui.theme.BaseTheme

@Composable
internal fun WelmeNoMagnetometerCalibrationScreen(
    state: StageState,
    systemUiController: SystemUiController = rememberSystemUiController()
) {
    // This is read from the surrounding theme before BaseTheme forces a light palette. A
    // background luminance above 0.5 counts as light, and it later selects dark system-bar icons.
    val isLightTheme =
        MaterialTheme.colors.background.luminance() > 0.5f
    // White system bars while the screen is shown, transparent again when it leaves
    DisposableEffect(Unit) {
        systemUiController.setSystemBarsColor(Color.White)
        // The effect is keyed on Unit, so it runs once per entry. onDispose therefore uses the
        // isLightTheme value captured in that first composition.
        onDispose {
            systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = isLightTheme)
        }
    }
    // Content is always composed with the light palette, matching the white bars set above.
    BaseTheme(darkTheme = false) {
        val pagerState = rememberPagerState(initialPage = 0, pageCount = PagerPageCount)
        // Both animations last 300 ms and use negated heights. For example, a 900 px tall screen
        // starts at -900 px, so it drops in from above and leaves upward.
        AnimatedVisibility(
            visible = state.isRefreshing,
            enter = slideInVertically(animationSpec = tween(durationMillis = 300),
                initialOffsetY = NegateSlideOffset),
            exit = slideOutVertically(animationSpec = tween(durationMillis = 300), targetOffsetY = NegateSlideOffsetOut)
        ) {
            HorizontalPagerScreen(
                pagerState, {
                    // On Start or Finish this callback calls stopRefreshing directly. During
                    // StepSteady or StepRotate it only sets isExpanded, which opens the cancel
                    // dialog instead.
                    if (isStartOrFinishStep(state.stage)) state.stopRefreshing()
                    else { state.isExpanded = true }
                }, { index: Int -> CalibrationPageTop(state) },
                { index: Int -> CalibrationPageBottom(state) },
                userScrollEnabled = false
            )
            // The dialogs sit inside AnimatedVisibility, so they are composed only while the flow
            // is visible.
            if (state.isExpanded) {
                CancelCalibrationDialog(state)
            }
            if (state.isVisible) {
                FailedCalibrationDialog(state)
            }
        }
    }
}

@Composable
private fun CalibrationPageBottom(state: StageState) {
    val title = state.stage.title
    val description: String? = state.stage.subtitle
    val buttonTitle = state.stage.buttonTitle
    val buttonColor = state.stage.buttonColor
    val isStartOrFinish = isStartOrFinish(state.stage)
    showInfoContainer(title, description, buttonTitle, isStartOrFinish, buttonColor, {
        // Finish calls stopRefreshing, and every other step calls onStageStart.
        if (state.stage == CalibrationStep.Finish) state.stopRefreshing()
        else state.onStageStart()
    }) {
        // The support link skips the current stage through onStageSkip.
        contactSupportText(stringResource(StringIds.calibration_bottom_link)) { state.onStageSkip() }
    }
}

@Composable
private fun CalibrationPageTop(state: StageState) {
    val density = LocalDensity.current
    // Holds the measured box size in Dp. It starts as DpSize.Zero and is filled in by
    // onSizeChanged after the first layout.
    val size = remember { mutableStateOf(DpSize.Zero) }
    // The box is square and as tall as allowed, capped at 240 dp, so the image and the ring share
    // one size.
    Box(modifier = Modifier
        .heightIn(max = 240.dp)
        .fillMaxHeight()
        .aspectRatio(1f)
        .onSizeChanged { setStateSize(size, density.toDpSize(it.toSize())) },
        contentAlignment = Alignment.TopStart) {
        val contentAlignment = Alignment.Center
        val modifier = Modifier
            .fillMaxSize()
            .align(contentAlignment)
        // The when has no else, so a new CalibrationStep value needs a branch here and in each
        // extension property below.
        when (state.stage) {
            CalibrationStep.Start,CalibrationStep.StepSteady ->
                Image(painter = painterResource(IconIds.calibration_step_1),contentDescription = "Calibration step 1",modifier = modifier)

            CalibrationStep.StepRotate ->
                Image(painter = painterResource(IconIds.calibration_step_2),contentDescription = "Calibration step 2",modifier = modifier)

            // The finish icon is drawn at a fixed 3.1 scale inside 19 dp padding and is tinted.
            // The deep-green circle is painted behind it within the padded bounds.
            CalibrationStep.Finish ->
                Image(
                    painter = painterResource(IconIds.calibration_finish),
                    contentDescription = "Calibration finish",
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(19.dp)
                        .align(contentAlignment)
                        .drawBehind(DrawCircleBehind),
                    contentScale = FixedScale(3.1f),
                    colorFilter = ColorFilter.tint(AppColors.colorIconTint)
                )
        }
        // Reading the state here recomposes the box when its size changes, so the dashed path is
        // rebuilt from the real size. On the first pass it is built from a zero size.
        val indicatorSize = getStateSize(size)
        val strokeWidth = 16.dp
        val edgePadding = 16.dp
        val dashWidth = 1.dp
        val gapWidth = 1.dp
        val pathEffect = dashedProgressPath(
            indicatorSize,
            edgePadding,
            dashWidth,
            gapWidth
        )
        // The ring is drawn after the image, so it sits on top of it.
        CircularProgressIndicator(progress=state.progress, modifier = Modifier.fillMaxSize(), progressColor = AppColors.colorGreenDeep, trackColor = Color(0xFFE5E7EA),strokeWidth, pathEffect)
    }
}

/**
 * Reading through this helper during composition is what subscribes CalibrationPageTop to size
 * changes.
 */
private fun getStateSize(state: MutableState<DpSize>):DpSize{
    return state.value
}

private fun setStateSize(state: MutableState<DpSize>, size: DpSize){
    state.value = size
}

@Composable
private fun CancelCalibrationDialog(state: StageState) {
    // Dismissing only clears isExpanded. Confirming also calls onStageCancel and then
    // stopRefreshing, in that order.
    MaterialAlertDialog(
        onDismissRequest = { state.isExpanded = false },
        confirmButton = {
            TextButton(onClick = {
                state.isExpanded = false
                state.onStageCancel()
                state.stopRefreshing()
            }, content = WelmeNoCalibrationLambdas.buttonLabel1)
        },
        dismissButton = {
            TextButton(onClick = { state.isExpanded = false },
                content = WelmeNoCalibrationLambdas.buttonLabel2)
        },
        title = WelmeNoCalibrationLambdas.heading1,
        text = WelmeNoCalibrationLambdas.body1,
    )
}

@Composable
private fun FailedCalibrationDialog(state: StageState) {
    // Both the outside dismiss and the single button call state.hide().
    MaterialAlertDialog(
        onDismissRequest = { state.hide() },
        confirmButton = { TextButton(onClick = { state.hide() }, content = WelmeNoCalibrationLambdas.lowerCaseButtonLabel) },
        title = WelmeNoCalibrationLambdas.heading2,
        text = WelmeNoCalibrationLambdas.body2
    )
}

/**
 * This is the same test as isStartOrFinish below. This one drives the pager callback, and that one
 * drives the flag passed to showInfoContainer.
 */
private fun isStartOrFinishStep(step: CalibrationStep): Boolean {
    return step == CalibrationStep.Start || step == CalibrationStep.Finish
}

private val CalibrationStep.title: String
    @Composable
    get() = when(this) {
        CalibrationStep.Start,CalibrationStep.StepSteady ->stringResource(StringIds.calibration_steady_title)
        CalibrationStep.StepRotate -> stringResource(StringIds.calibration_rotate_title)
        CalibrationStep.Finish -> stringResource(StringIds.calibration_finish_title)
    }

/**
 * Only StepRotate has a subtitle, and the other steps pass a null description.
 */
private val CalibrationStep.subtitle: String?
    @Composable
    get() = when(this) {
        CalibrationStep.Start,CalibrationStep.StepSteady -> null
        CalibrationStep.StepRotate -> stringResource(StringIds.calibration_rotate_subtitle)
        CalibrationStep.Finish -> null
    }

/**
 * StepRotate returns null, so no button title is passed during rotation.
 */
private val CalibrationStep.buttonTitle: String?
    @Composable
    get() = when(this) {
        CalibrationStep.Start, CalibrationStep.StepSteady -> stringResource(StringIds.calibration_start_button)
        CalibrationStep.StepRotate -> null
        CalibrationStep.Finish -> stringResource(StringIds.calibration_finish_button)
    }

private fun isStartOrFinish(step: CalibrationStep): Boolean {
    return step == CalibrationStep.Start || step == CalibrationStep.Finish
}

private val CalibrationStep.buttonColor: Color
    @Composable
    get() = when (this) {
        CalibrationStep.Start ->  AppColors.colorRed
        // StepSteady uses red at the theme's disabled alpha, so its button looks disabled.
        CalibrationStep.StepSteady -> AppColors.colorRed.copy(alpha = AppTheme.disabledAlpha)
        CalibrationStep.StepRotate -> AppColors.colorRed
        CalibrationStep.Finish -> AppColors.colorOverlayLight
    }
