/*
 * Shows a list of photo URLs as a horizontally swipeable pager, with one fitted image per page
 * plus a placeholder and a progress indicator. The page shown follows
 * PhotoPagerState.selectedIndex: the pager starts at page 0, and an effect keyed on that index
 * animates to it on first composition and on each later change.
 */
package photogallery2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.components.ComponentImageBox
import app.fishing.model.ComponentImageBoxState
import app.resource.ids.AppDrawables
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun PhotoPagerScreen(
    state: PhotoPagerState,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier
) {
    val pagerState = rememberPagerState(initialPage = 0)

    HorizontalPager(
        count = state.photos.size,
        modifier = modifier.then(contentModifier),
        state = pagerState
    ) { page ->
        ComponentImageBox(
            imageState = ComponentImageBoxState(
                photoUrl = state.photos[page].value,
                placeholderImageId = AppDrawables.photoPlaceholder
            ),
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.Fit,
            showProgress = true,
            contentModifier = contentModifier
        )
    }

    // Keyed on the index, so recompositions and user swipes do not restart it; only a new
    // selectedIndex triggers another animated scroll.
    LaunchedEffect(state.selectedIndex) {
        pagerState.animateScrollToPage(state.selectedIndex)
    }
}
