/*
 * Renders the snackbar host's content for the map screen. Only the missing-map visuals are drawn,
 * with title and message read from the screen state at composition time; a close action both
 * dismisses the snackbar and notifies the caller.
 */
package app.scan.splitter

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.components.Snackbar
import app.event2.MissingMapSnackbarVisuals

import eu.eldenia.fishdeeper.R

import ui.theme.colorWhite
import ui.theme.medium

private class SnackbarContent(
    private val state: MapScreenState,
    private val onDismiss: () -> Unit,
) : @Composable (SnackbarData) -> Unit {
    @Composable
    override fun invoke(snackbarData: SnackbarData) {
        // Any other snackbar data draws nothing here, so it stays invisible even while the host
        // holds it.
        if (snackbarData.visuals == MissingMapSnackbarVisuals.INSTANCE) {
            // Padding comes after width, so the text area is 364 - 32 = 332dp wide; the background
            // is white at alpha 0x0D of 0xFF. On close, dismiss runs before onDismiss.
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
                onActionClick = {
                    snackbarData.dismiss()
                    onDismiss()
                },
            )
        }
    }
}
