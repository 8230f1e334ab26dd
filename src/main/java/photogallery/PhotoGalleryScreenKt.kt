/*
 * Shows a full-screen photo pager with a translucent top bar over it, both driven by a
 * PhotoGalleryUiState. The public entry passes everything to a private implementation, which
 * stacks pager and bar in one Box. The bar fades with toolbarVisible, shows the title on one line
 * and calls onBack from its button.
 */
package photogallery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import photogallery2.PhotoPagerScreen
import photogallery2.PhotoPagerState
import ui.theme.AppColors
import ui.theme.AppDimens

/**
 * modifier sizes the outer Box, while contentModifier is applied to both the pager and the
 * toolbar.
 */
@Composable
fun PhotoGalleryScreen(
    state: PhotoGalleryUiState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
) {

    PhotoGalleryScreenImpl(
        state = state,
        onBack = onBack,
        modifier = modifier,
        contentModifier = contentModifier
    )

}

@Composable
private fun PhotoGalleryScreenImpl(
    state: PhotoGalleryUiState,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
) {

    val orientation = LocalConfiguration.current.orientation

    // Box draws children in order, so the pager placed first stays underneath and the toolbar
    // covers its top edge.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A new PhotoPagerState is built from only the photos and selected index of
        // state.pagerState.
        PhotoPagerScreen(
            state = PhotoPagerState(
                photos = state.pagerState.photos,
                selectedIndex = state.pagerState.selectedIndex
            ),
            contentModifier = contentModifier,
            modifier = Modifier.fillMaxSize()
        )

        // Each change of toolbarVisible plays a 300 ms fade instead of removing the bar at once.
        AnimatedVisibility(
            visible = state.toolbarVisible,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(300))
        ) {
            // Black at 34% alpha lets the photo show through, zero elevation keeps a shadow off
            // it, and the height never drops below AppDimens.ChipSize.
            TopAppBar(
                title = {
                    Text(
                        text = state.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier.heightIn(min= AppDimens.ChipSize).then(contentModifier),
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = PhotoGallerySingletons.closeIconLambda,
                    )
                },
                backgroundColor = AppColors.Black.copy(alpha = 0.34f),
                contentColor = MaterialTheme.colors.onPrimary,
                elevation = 0.dp
            )
        }
    }


}
