/*
 * Shows a black, tap-absorbing overlay whose content depends on a ConnectionState, crossfading
 * whenever the state changes. GadgetPreConnectionView maps each handled state either to
 * BasePreConnectionView, a fixed-width card with a title, a message and up to two capsule buttons,
 * or to ConnectingView, a looping Lottie animation above a "connecting" card. Both paths build the
 * card through componentInfoRegular. Button labels are shown in title case by toTitleCase. Every
 * button click is passed straight to a caller-supplied callback, so this code keeps no state of
 * its own beyond the remembered interaction source and Lottie composition.
 */
package app.ui.centering

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.CapsuleButtonString
import app.components.componentInfoRegular
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers

/**
 * Width of the card's content. Horizontal padding is applied before this width, so the card takes
 * 248.dp plus twice AppDimens.padding in total.
 */
private val cardWidth = 248.dp

/**
 * A button slot is built only when both its text resource and its click handler are non-null;
 * otherwise null is passed for that slot. ConnectingView supplies neither, so its card has no
 * buttons. The defaults give a white first button with black text and a transparent second button
 * with red text.
 */
@Composable
fun BasePreConnectionView(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes firstButtonTextRes: Int? = null,
    @StringRes secondButtonTextRes: Int? = null,
    firstButtonBackgroundColor: Color = AppColors.colorWhite,
    secondButtonBackgroundColor: Color = Color.Transparent,
    firstButtonTextColor: Color = AppColors.colorBlack,
    secondButtonTextColor: Color = AppColors.colorRed,
    onFirstButtonClick: (() -> Unit)? = null,
    onSecondButtonClick: (() -> Unit)? = null,
) {

    // unbounded = true lets the card measure at its own width even when the parent offers less
    // room, keeping it centred and letting it overflow rather than shrink.
    val centeredModifier = modifier
        .wrapContentSize(Alignment.Center, unbounded = true)
        .padding(horizontal = AppDimens.padding)
        .width(cardWidth)

    // Both strings are read during composition, so they follow the current resource configuration
    // on recomposition.
    val title = stringResource(id = titleRes)
    val description = stringResource(id = messageRes)

    componentInfoRegular(
        title = title,
        description = description,
        modifierSheetStyle = centeredModifier,
        firstButton = if (firstButtonTextRes != null && onFirstButtonClick != null) {
            {
                // Each lambda reads its captured resource id and callback, which the enclosing
                // null check has already confirmed are non-null.
                CapsuleButtonString(
                    text = stringResource(id = firstButtonTextRes).toTitleCase(),
                    textStyle = MaterialTheme.typography.body1,
                    textColor = firstButtonTextColor,
                    backgroundColor = firstButtonBackgroundColor,
                    onClick = onFirstButtonClick
                )
            }
        } else null,
        secondButton = if (secondButtonTextRes != null && onSecondButtonClick != null) {
            {
                CapsuleButtonString(
                    text = stringResource(id = secondButtonTextRes).toTitleCase(),
                    textStyle = MaterialTheme.typography.body1,
                    textColor = secondButtonTextColor,
                    backgroundColor = secondButtonBackgroundColor,
                    onClick = onSecondButtonClick
                )
            }
        } else null
    )
}

/**
 * The Column is start-aligned, but the animation overrides that with CenterHorizontally. A 24.dp
 * gap then separates it from a fixed card with no buttons.
 */
@Composable
fun ConnectingView(
    modifier: Modifier = Modifier,
    animationModifier: Modifier = Modifier,
    @RawRes rawRes: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The composition loads asynchronously and is read through a delegated State, so it can be
        // null for the first frames before the animation appears.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(rawRes)
        )

        // Playback runs at 0.7 of the authored speed, and Int.MAX_VALUE iterations make it loop
        // for as long as it is shown. TopEnd places the drawing inside the bounds set by
        // animationModifier.
        LottieAnimation(
            composition, animationModifier
                .align(Alignment.CenterHorizontally), speed = 0.7F,
            iterations = Int.MAX_VALUE,
            alignment = Alignment.TopEnd
        )

        Spacers.spacerVertical(24.dp)

        // No button arguments are passed, so both button slots end up null.
        BasePreConnectionView(
            titleRes = R.string.connection_title_connecting,
            messageRes = R.string.connection_message_looking_for_wifi
        )
    }
}

/**
 * Each callback is wired to the button that needs it; any callback unused by the current state is
 * simply ignored.
 */
@Composable
fun GadgetPreConnectionView(
    modifier: Modifier = Modifier,
    state: ConnectionState,
    onSeeHowClicked: () -> Unit,
    onBuySonarClicked: () -> Unit,
    onConnectClicked: () -> Unit,
    onGetHelpClicked: () -> Unit,
    onRetryClicked: () -> Unit,
) {
    // The remembered interaction source survives recomposition, and indication = null avoids a
    // ripple over the whole backdrop.
    Box(
        modifier = modifier
            .background(AppColors.colorBlack)
            // Consumes taps so they don't reach the content underneath
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // fadeIn and fadeOut run together, so the old and new content crossfade; the 0f z-index
        // keeps the incoming content at the same layer. The content lambda must branch on
        // targetState, not state, so the outgoing content keeps its old layout while it fades.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                ContentTransform(fadeIn(), fadeOut(), 0f)
            }, label = "Gadget Connection View Content Transition"
        ) { targetState ->

            val connectingModifier = Modifier.addConnectingModifier()

            // A state not listed here falls into the empty else branch, leaving only the black
            // backdrop and its tap absorption.
            when (targetState) {
                // The second button is given a black background, which blends with the backdrop,
                // and keeps the default red text; it calls onBuySonarClicked.
                ConnectionState.NoDevice ->
                    BasePreConnectionView(
                        modifier = connectingModifier,
                        titleRes = R.string.connection_title_not_connected,
                        messageRes = R.string.main_screen_dialog_subtitle_unknown_device_type,
                        firstButtonTextRes = R.string.lake_card_button_see_how,
                        secondButtonBackgroundColor = AppColors.colorBlack,
                        secondButtonTextRes = R.string.marks_place_type_shop,
                        onFirstButtonClick = onSeeHowClicked,
                        onSecondButtonClick = onBuySonarClicked
                    )

                // Connect is styled as the primary action, with white text on deep green. The same
                // styling is used for WelmeNoNotConnected.
                ConnectionState.SonarNotConnected ->
                    BasePreConnectionView(
                        modifier = connectingModifier,
                        titleRes = R.string.connection_title_not_connected,
                        messageRes = R.string.main_screen_dialog_subtitle_sonar,
                        firstButtonTextRes = R.string.connection_button_connect,
                        firstButtonBackgroundColor = AppColors.colorGreenDeep,
                        firstButtonTextColor = AppColors.colorWhite,
                        secondButtonTextRes = R.string.connection_button_get_help,
                        onFirstButtonClick = onConnectClicked,
                        onSecondButtonClick = onGetHelpClicked
                    )

                // This state and the two after it share one button layout: default-styled Retry
                // calling onRetryClicked and Get Help calling onGetHelpClicked. Only the message
                // differs.
                ConnectionState.SonarAlreadyConnectedToOtherDevice ->
                    BasePreConnectionView(
                        modifier = connectingModifier,
                        titleRes = R.string.connection_title_not_connected,
                        messageRes = R.string.connection_message_not_connected_deeper_is_connected_to_other_device,
                        firstButtonTextRes = R.string.connection_button_retry,
                        secondButtonTextRes = R.string.connection_button_get_help,
                        onFirstButtonClick = onRetryClicked,
                        onSecondButtonClick = onGetHelpClicked
                    )

                ConnectionState.SonarIsOutOfWaterAndSleeping ->
                    BasePreConnectionView(
                        modifier = connectingModifier,
                        titleRes = R.string.connection_title_not_connected,
                        messageRes = R.string.connection_message_not_connected_put_deeper_in_water,
                        firstButtonTextRes = R.string.connection_button_retry,
                        secondButtonTextRes = R.string.connection_button_get_help,
                        onFirstButtonClick = onRetryClicked,
                        onSecondButtonClick = onGetHelpClicked
                    )

                ConnectionState.SonarBatteryIsEmpty ->
                    BasePreConnectionView(
                        modifier = connectingModifier,
                        titleRes = R.string.connection_title_not_connected,
                        messageRes = R.string.connection_message_not_connected_battery_empty_charge_and_try_again,
                        firstButtonTextRes = R.string.connection_button_retry,
                        secondButtonTextRes = R.string.connection_button_get_help,
                        onFirstButtonClick = onRetryClicked,
                        onSecondButtonClick = onGetHelpClicked
                    )

                // All three sonar-side connecting animations use a 60.dp by 24.dp area; only the
                // raw animation resource changes.
                ConnectionState.ConnectingToSonar -> {
                    ConnectingView(
                        modifier = connectingModifier,
                        animationModifier = Modifier.size(60.dp, 24.dp),
                        rawRes = R.raw.connecting_phone_sonar
                    )
                }

                ConnectionState.ConnectingToRangeExtender -> {
                    ConnectingView(
                        modifier = connectingModifier,
                        animationModifier = Modifier.size(60.dp, 24.dp),
                        rawRes = R.raw.connecting_phone_extender_sonar_left_no_sonar
                    )
                }

                ConnectionState.ExtenderPairingToSonar -> {
                    ConnectingView(
                        modifier = connectingModifier,
                        animationModifier = Modifier.size(60.dp, 24.dp),
                        rawRes = R.raw.connecting_phone_extender_sonar_right
                    )
                }

                // The message is the only difference from the SonarNotConnected card.
                ConnectionState.WelmeNoNotConnected -> {
                    BasePreConnectionView(
                        modifier = connectingModifier,
                        titleRes = R.string.connection_title_not_connected,
                        messageRes = R.string.main_screen_dialog_subtitle_bait_boat_and_sonar,
                        firstButtonTextRes = R.string.connection_button_connect,
                        firstButtonBackgroundColor = AppColors.colorGreenDeep,
                        firstButtonTextColor = AppColors.colorWhite,
                        secondButtonTextRes = R.string.connection_button_get_help,
                        onFirstButtonClick = onConnectClicked,
                        onSecondButtonClick = onGetHelpClicked
                    )
                }

                // The two controller animations get a wider 94.dp by 24.dp area than the sonar
                // ones.
                ConnectionState.ConnectingToWelmeNoController -> {
                    ConnectingView(
                        modifier = connectingModifier,
                        animationModifier = Modifier.size(94.dp, 24.dp),
                        rawRes = R.raw.connecting_phone_bait_boat_controller
                    )
                }

                ConnectionState.ControllerConnectingToWelmeNo -> {
                    ConnectingView(
                        modifier = connectingModifier,
                        animationModifier = Modifier.size(94.dp, 24.dp),
                        rawRes = R.raw.connecting_controller_bait_boat
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Appends a CenteringModifier after the receiver. In GadgetPreConnectionView the receiver is a
 * bare Modifier, so the result holds only the CenteringModifier.
 */
private fun Modifier.addConnectingModifier(): Modifier {
    return this.then(
        CenteringModifier()
    )
}

/**
 * The whole string is lowercased first, then the first character of each word is uppercased. For
 * example, "GET HELP" becomes "get help", then ["get", "help"], then "Get Help". Only single
 * spaces split words: a double space yields an empty piece that is kept on join, and tabs or other
 * whitespace do not start a new word.
 */
private fun String.toTitleCase(): String {
    return this.lowercase()
        .split(" ")
        .joinToString(" ") {
            // uppercase() returns a String, so one character may expand into several, such as 'ß'
            // into "SS". An empty piece is left unchanged.
            it.replaceFirstChar { char -> char.uppercase() }
        }
}
