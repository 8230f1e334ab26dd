package app.scan.splitter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.components.Snackbar
import eu.eldenia.fishdeeper.R
import ui.theme.colorWhite
import ui.theme.medium

/**
 * The missing-map snackbar that the scan screen's snackbar host draws: its title and message come
 * from the screen state's missingMapToast when drawn; the close action reports onDismiss (the
 * screen's effect keyed on the missing map dismisses the snackbar itself).
 */
@Composable
internal fun MissingMapToast(state: MapScreenState, onDismiss: () -> Unit) {
    Snackbar(
        title = state.missingMapToast.title,
        message = state.missingMapToast.message,
        titleStyle = medium(MaterialTheme.typography.subtitle2),
        titleColor = colorWhite,
        messageStyle = MaterialTheme.typography.subtitle2,
        messageColor = colorWhite,
        icon = R.drawable.ic_w_no_connection_small_android,
        actionIcon = R.drawable.ic_close_alert_white,
        backgroundColor = Color(0x0DFFFFFF),
        modifier = Modifier
            .wrapContentHeight()
            .width(364.dp)
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp),
        onActionClick = onDismiss,
    )
}
