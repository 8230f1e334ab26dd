/*
 * Shows a full-screen, dark instruction page that slides down from the top while the given flag's
 * isEnabled() is true, with a two-button top bar and an animated GIF next to numbered steps. The
 * caller owns the flag and the close callback, and both the back press and the two bar buttons
 * only call onCloseClicked. The window height class chooses between a side-by-side and a stacked
 * layout, and both share RulesTexts and WifiDisplayGif. The GIF is loaded through a loader that
 * has GIF decoding registered, so it plays as an animation.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package whatsnew2

import android.app.Activity
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.size.Size
import eu.eldenia.fishdeeper.R
import ui.extensions.supportWideScreenPadding
import strings.prefixWith
import strings.replaceSubstring
import ui.systembars.rememberModalSheetState
import ui.theme.AppColors
import ui.theme.spacerVertical

@Composable
fun ManualConnectionInstructionScreen(
    state: BooleanFlag = rememberManualConnectionInstructionsUiState(),
    onCloseClicked: () -> Unit,
) {
    // The current LocalContext must be an Activity, because the cast is needed to get the window
    // size class and fails in any other context.
    val windowSize = calculateWindowSizeClass(LocalContext.current as Activity)
    // The colour is remembered so one instance lives across recompositions, and the top bar, the
    // scaffold and the system bars all share it.
    val backgroundColor = remember { Color(0xFF181E2A) }
    // Luminance runs from 0 to 1, and this dark colour is far below 0.5, so lightContent works out
    // to false.
    val lightContent = remember { backgroundColor.luminance() > 0.5f }
    val modalSheetState = rememberModalSheetState()
    // SideEffect runs after each successful recomposition, so the system bars are set again with
    // this colour every time the screen recomposes.
    SideEffect { modalSheetState.updateSystemBars(backgroundColor, lightContent) }
    // The handler is on only while the flag is enabled, so when the screen is hidden the back
    // press goes on to other handlers.
    BackHandler(state.isEnabled()) { onCloseClicked() }

    // An offset of -it is minus the full content height, so the screen comes in from above the top
    // edge and leaves the same way, taking 300 ms each way.
    AnimatedVisibility(
        visible = state.isEnabled(),
        enter = slideInVertically(initialOffsetY = { -it }, animationSpec = tween(durationMillis = 300)),
        exit = slideOutVertically(targetOffsetY = { -it }, animationSpec = tween(durationMillis = 300))
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = stringResource(id = R.string.how_to_connect),
                            style = MaterialTheme.typography.subtitle2,
                            color = MaterialTheme.colors.onPrimary
                        )
                    },
                    navigationIcon = {
                        IconButton(onClick = onCloseClicked) {
                            // The back arrow and the close action in the actions slot call the
                            // same callback and share the same content description.
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = stringResource(R.string.go_back),
                                tint = MaterialTheme.colors.onPrimary
                            )
                        }
                    },
                    actions = {
                        IconButton(
                            onClick = onCloseClicked,
                            content = {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = stringResource(R.string.go_back),
                                    tint = MaterialTheme.colors.onPrimary
                                )
                            }
                        )
                    },
                    backgroundColor = backgroundColor,
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp
                )
            },
            backgroundColor = backgroundColor,
            content = {
                ManualConnectionInstructionScreenContent(windowSize.heightSizeClass)
            }
        )
    }
}

/**
 * Because of remember, the same BooleanFlag instance stays across recompositions, which lets it
 * serve as the screen's default state parameter.
 */
@Composable
fun rememberManualConnectionInstructionsUiState(): BooleanFlag = remember { BooleanFlag() }

@Composable
fun ManualConnectionInstructionScreenContent(
    windowHeightSizeClass: WindowHeightSizeClass
) {
    // The when covers every height class, so only Compact, as in a phone held sideways, gives the
    // side-by-side layout, and both Medium and Expanded give the stacked one.
    when (windowHeightSizeClass) {
        WindowHeightSizeClass.Compact -> ManualConnectionInstructionScreenLandscapeImpl()
        WindowHeightSizeClass.Medium -> ManualConnectionInstructionScreenPortraitImpl()
        WindowHeightSizeClass.Expanded -> ManualConnectionInstructionScreenPortraitImpl()
    }
}

@Composable
private fun ManualConnectionInstructionScreenLandscapeImpl() {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The GIF is kept to at most 320 dp wide so that the text column still fits beside it.
        Box(modifier = Modifier.sizeIn(maxWidth = 320.dp), contentAlignment = Alignment.TopStart) {
            WifiDisplayGif()
        }
        // The text column is capped at 500 dp and kept 40 dp from the image, and it is centred
        // vertically over the full height.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = 500.dp)
                .padding(start = 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            RulesTexts()
        }
    }
}

@Composable
private fun ManualConnectionInstructionScreenPortraitImpl() {
    Column(
        modifier = Modifier
            .supportWideScreenPadding()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this box is centred horizontally, while the step texts below it stay start-aligned
        // because of the column's alignment.
        Box(
            modifier = Modifier
                .sizeIn(maxWidth = 320.dp)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            WifiDisplayGif()
        }
        // A fixed 48 dp gap separates the image from the steps in the stacked layout.
        48.dp.spacerVertical()
        RulesTexts()
    }
}

@Composable
private fun RulesTexts() {

    // Each step's number is added in code through prefixWith and not stored in the string
    // resource.
    Text(
        text = stringResource(R.string.cold_start_instruction_first).prefixWith(prefix = "1. "),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.body2
    )

    16.dp.spacerVertical()

    // The code is removed from the resource text and appended again, highlighted, by annotateWithHighlight.
    Text(
        text = stringResource(R.string.cold_start_instruction_second)
            .replaceSubstring(oldValue = "12345678", newValue = "")
            .prefixWith(prefix = "2. ")
            .annotateWithHighlight(),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.body2
    )

    16.dp.spacerVertical()

    Text(
        text = stringResource(R.string.connection_tutorial_bulletpoint_return_to_fish_deeper_app),
        color = MaterialTheme.colors.onPrimary,
        style = MaterialTheme.typography.body2
    )

    // The wider 40 dp gap, together with the silver colour and subtitle style below, sets the last
    // line apart from the numbered steps.
    40.dp.spacerVertical()

    Text(
        text = stringResource(R.string.connection_tutorial_bulletpoint_go_to_settings_and_connect_to_bluetooth_deeper),
        color = AppColors.colorSilver,
        style = MaterialTheme.typography.subtitle2
    )
}

@Composable
private fun WifiDisplayGif(modifier: Modifier = Modifier) {
    // The data is a raw resource id, which Coil loads from the app's own resources.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(data = R.raw.manual_connection)
    // The builder is changed in place, so the result can be ignored. Size.ORIGINAL loads the GIF
    // at its own pixel size and does not scale it to the layout bounds.
    request.size(Size.ORIGINAL)
    Image(
        painter = rememberAsyncImagePainter(
            model = request.build(),
            imageLoader = createImageLoader(LocalContext.current)
        ),
        contentDescription = null,
        modifier = modifier
    )
}

/**
 * Any caller gets a loader whose only added component is the GIF decoder, and everything else is
 * Coil's default.
 */
fun createImageLoader(context: Context): ImageLoader {
    return ImageLoader.Builder(context)
        .components {
            add(GifDecoder.Factory())
        }
        .build()
}

/**
 * For example, the receiver "2. abc" becomes "2. abc 12345678", where only the appended nine
 * characters, the leading space and the eight digits, are red.
 */
fun String.annotateWithHighlight(): AnnotatedString {
    return buildAnnotatedString {
        append(this@annotateWithHighlight)
        // withStyle applies the red span only to text appended inside its block, so the receiver
        // text keeps the Text colour given by the caller.
        withStyle(SpanStyle(color = AppColors.colorRed)) {
            append(" 12345678")
        }
    }
}
