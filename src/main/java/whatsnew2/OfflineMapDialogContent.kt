/*
 * Builds the Compose content of an offline map download dialog, switching with an animation
 * between a full-screen progress indicator and a scrollable column of artwork, a title and
 * controls from ExtenderConnectionManager.Content. The callers' MutableState flags are shared
 * state. The controls set noInternetShown and mobileDataShown through callbacks, and those flags
 * decide on the next recomposition whether the no-internet and mobile-data warning dialogs are
 * drawn.
 */
package whatsnew2

import app.dialogs.MobileDataWarningDialog
import app.dialogs.NoInternetConnectionDialog
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ui.theme.VerticalSpacer
import ui.extensions.titleModifier
import app.components.LabelText
import app.components.progressIndicator

import eu.eldenia.fishdeeper.R

@Composable
fun OfflineMapDialogContent(
    packageUploadState: PackageUploadState,
    noInternetShown: MutableState<Boolean>,
    loadingState: State<Boolean>,
    mobileDataShown: MutableState<Boolean>,
    onDownloadClick: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    imageSizeState: State<Dp>
) {
    // This dialog sits outside AnimatedContent, so it can appear whether or not the map is
    // loading; its dismiss handler is built from packageUploadState and the same flag.
    if (noInternetShown.value) {
        NoInternetConnectionDialog(
            message = stringResource(R.string.dialog_message_internet_required_to_download_offline_maps),
            onDismiss = offlineMapNoInternetDismiss(packageUploadState, noInternetShown)
        )
    }
    // Intercept back presses while this content is shown.
    BackHandler {}

    // The target is recomputed from loadingState on each recomposition, and when it changes
    // offlineMapTransitionSpec animates between the two branches; during that transition both
    // branches are composed, each receiving its own isMapLoading value.
    AnimatedContent(
        targetState = ExtenderConnectionManager.isMapLoading(loadingState),
        transitionSpec = offlineMapTransitionSpec,
        label = "Offline map download content animation",
    ) { isMapLoading ->
        if (isMapLoading) {
            progressIndicator(fullScreen = true)
        } else {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.weight(1f))
                VerticalSpacer(32.dp)
                // Modifier.size with one Dp makes the image square at the size derived from
                // imageSizeState, and FillBounds stretches the artwork to fill it regardless of
                // its aspect ratio.
                Image(
                    painter = painterResource(2131230849),
                    contentDescription = "artwork_offline_map",
                    modifier = Modifier.size(ExtenderConnectionManager.imageSize(imageSizeState)),
                    contentScale = ContentScale.FillBounds,
                )
                VerticalSpacer(32.dp)
                // The title string is formatted with the package's displayName.
                LabelText(
                    title = stringResource(R.string.offline_map_title_offline_map, packageUploadState.displayName()),
                    subtitle = stringResource(R.string.offline_map_subtitle_offline_map),
                    modifier = Modifier.titleModifier(),
                    textAlign = TextAlign.Center,
                )
                VerticalSpacer(32.dp)
                Spacer(Modifier.weight(1f))
                // The last two lambdas let the controls raise or clear the warning flags; writing
                // a MutableState triggers recomposition, which adds or removes the matching
                // dialog.
                ExtenderConnectionManager.Content(
                    packageUploadState,
                    onDismiss,
                    onCancel,
                    onDownloadClick,
                    { noInternetShown.value = it },
                    { mobileDataShown.value = it },
                )
            }

            // Being inside the non-loading branch, this warning is only drawn while the download
            // content is shown. On confirm the flag is cleared before onDownloadClick runs, so the
            // warning closes and the download goes ahead.
            if (ExtenderConnectionManager.isMobileDataDialogVisible(mobileDataShown)) {
                MobileDataWarningDialog(
                    onDismiss = { mobileDataShown.value = false },
                    onConfirm = {
                        mobileDataShown.value = false
                        onDownloadClick()
                    },
                    title = stringResource(R.string.dialog_title_use_mobile_data, ExtenderConnectionManager.mobileDataName(packageUploadState))
                )
            }
        }
    }
}
