package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notification.ShareCatchStrings
import ui.extensions.supportWideScreenSurface

/**
 * Default texts are looked up in string resources during composition, only when the caller passes
 * no title or message.
 */
@Composable
fun NoInternetLayout(
    modifier: Modifier = Modifier,
    title: String = stringResource(ShareCatchStrings.noInternetTitle),
    message: String = stringResource(ShareCatchStrings.noInternetSubtitle),
) {
    // Centres the info block inside whatever size modifier gives the Box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        componentInfoBasic(
            title = title,
            text = message,
            modifier = Modifier.supportWideScreenSurface(),
        )
    }
}
