/*
 * Renders a scrollable popup: a transparent top bar with a close button, then a centred,
 * width-capped column with thumbnails, a title and message, unit-specific artwork, info links, a
 * tappable support line, a separator and a continue button. The only state it reads is
 * metricSystem, which picks the metric or imperial artwork. Every user interaction is passed to
 * one of the three callbacks, so the composable holds no logic of its own beyond layout.
 */
package colorpalettes.popup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.CapsuleButtonString
import app.components.HorizontalSeparator
import app.components.LabelText
import app.components.LinkText
import app.components.LinkTextAnnotated
import app.ui.AnnotatedTextUtils
import resources.AppStrings
import resources.PaletteIcons
import ui.extensions.supportWideScreen
import ui.extensions.supportWideScreenSurface
import ui.theme.AppDimens
import ui.theme.Spacers

@Composable
fun ColorPalettesPopupScreen(
    state: ColorPalettesPopupState,
    modifier: Modifier = Modifier,
    onContinueClick: () -> Unit,
    onDismissClick: () -> Unit,
    onSupportEmailClick: () -> Unit
) =
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title slot is empty and the background transparent with zero elevation, so the bar
        // shows only the close action, which calls onDismissClick.
        TopAppBar(
            title = ColorPalettesPopupComposables.emptyContent,
            modifier = Modifier.
              height(AppDimens.chipSize),
            actions = {
                IconButton(
                    onClick = onDismissClick,
                    content = ColorPalettesPopupComposables.closeIconContent
                )
            },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp
        )

        // The same value caps the inner column's width on wide screens and sets the artwork width
        // below, so the image fills the capped column exactly.
        val maxWidth = 500.dp

        // Only this inner column centres its children; the outer column aligns to the start but
        // holds only the top bar and this column.
        Column(
            modifier = Modifier.supportWideScreen(maxWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // thumbnails
            Image(
                painter = painterResource(PaletteIcons.artworkThumbs),
                contentDescription = "artworkThumbs",
                modifier = Modifier
                    .size(
                        width = 200.dp,
                        height = 100.dp
                    )
                    .offset(y = -(24).dp)
            )

            // The thumbnails above are drawn 24.dp higher by their offset, but offset does not
            // change layout, so this text still starts below their full 100.dp box.
            LabelText(
                header = AppStrings.popupTitle,
                body = AppStrings.popupMessage,
                modifier = Modifier.supportWideScreenSurface()
            )

            Spacers.spacerVertical(24.dp)

            // artwork for the selected unit system
            Image(
                painter = painterResource(
                    id = if (state.metricSystem) {
                        // Chosen when metricSystem is true, which is also the state's default, so
                        // metric artwork shows until the view model emits otherwise.
                        PaletteIcons.artworkMetric
                    } else {
                        // Shown only after a state with metricSystem false arrives, such as
                        // preferred units that map to something other than metric.
                        PaletteIcons.artworkImperial
                    }
                ),
                contentDescription = "artwork",
                modifier = Modifier.
                    size(
                        width = maxWidth,
                        height = 401.dp
                    )
            )

            Spacers.spacerVertical(16.dp)

            LinkText(
                text = AppStrings.popupInfoFirst,
                modifier = Modifier.supportWideScreenSurface()
            )
            LinkText(
                text = AppStrings.popupInfoSecond,
                modifier = Modifier.supportWideScreenSurface()
            )

            // stringResource must run during composition, so the support string is resolved here
            // and then annotated before being passed to the link.
            val title = AnnotatedTextUtils.annotate(stringResource(AppStrings.popupSupport))

            // A tap anywhere on the annotated text calls onSupportEmailClick; the link itself
            // decides nothing about what that does.
            LinkTextAnnotated(
                supportText = title,
                modifier = Modifier.supportWideScreenSurface(),
                onClick = { onSupportEmailClick() }
            )

            Spacers.spacerVertical(12.dp)

            HorizontalSeparator(
                modifier = Modifier.supportWideScreenSurface()
            )

            Spacers.spacerVertical(12.dp)

            // The button has a fixed size from the app dimensions, not the column width, and
            // onContinueClick is passed straight through.
            CapsuleButtonString(
                modifier = Modifier.size(
                    width = AppDimens.maxWidthNarrow,
                    height = AppDimens.itemSize
                ),
                text = stringResource(AppStrings.popupContinue),
                onClick = onContinueClick
            )

            // Bottom padding so the button does not sit flush against the end of the scrolled
            // content.
            Spacers.spacerVertical(20.dp)
        }
}
