/*
 * Draws a mark's details in one Compose column, from top to bottom: the header, an optional
 * spinner, a photo strip, an attribute strip, text lines, the share button and the go-to-spot row.
 * Every part reads the same MarkCytaNiaState. Each user action only calls back to the caller,
 * which owns any state change. A section with nothing to show is left out rather than drawn empty.
 */
package app.marks.mapplace

import android.net.Uri
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.ComponentImageBox
import app.contests.components.CatchAttributeItem
import app.fishing.model.ComponentImageBoxState
import app.mapitem.GoToSpotState
import app.mirera.MarkCytaNiaState
import app.quadadex.ActionType
import eu.eldenia.fishdeeper.R
import marks.components.MarkPhoto

/** The bait boat's functions that it can run at a place it goes to, with their drawables. */
private val spotFunctions = listOf(
    ActionType.OpenLeftHopper to R.drawable.leftHopper,
    ActionType.OpenRightHopper to R.drawable.rightHopper,
    ActionType.OpenBackHopper to R.drawable.backHopper,
)

/**
 * A catch's or place's view in the map's bottom sheet: its title, photos, attributes, description
 * and location, with edit and close buttons, the share button where the mark shows it, and the go
 * to spot buttons of a place (enabled only while nothing keeps the bait boat from going).
 */
@Composable
fun markViewScreen(
    markViewState: MarkCytaNiaState,
    onDismiss: () -> Unit,
    onEdit: () -> Unit,
    onPhotoClick: (MarkPhoto) -> Unit,
    onShare: () -> Unit = {},
    goToDestinationClick: () -> Unit = {},
    goToAlternativeDestinationClick: (ActionType) -> Unit = {},
) {
    // Read once and shared by every text color and icon tint below, so a change here recolors all
    // of them together.
    val textColor = MaterialTheme.colors.onPrimary
    // The 12dp spacing applies only between children that are emitted, so a section skipped by its
    // if leaves no gap behind.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title column all the width the two icon buttons leave, so a
            // long title wraps instead of pushing the buttons aside.
            Column(modifier = Modifier.weight(1f)) {
                Text(markViewState.title, color = textColor, style = MaterialTheme.typography.h6)
                Text(markViewState.subtitle, color = textColor, style = MaterialTheme.typography.body2)
            }
            IconButton(onClick = onEdit) {
                Icon(Icons.Rounded.Edit, stringResource(R.string.button_edit_mark), tint = textColor)
            }
            IconButton(onClick = onDismiss) {
                // The close icon has a null content description, while the edit icon is labeled
                // from a string resource.
                Icon(Icons.Rounded.Close, null, tint = textColor)
            }
        }
        // The spinner shows above the content, not in place of it: photos and text still draw
        // while loading is true.
        if (markViewState.loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        if (markViewState.photoList.isNotEmpty()) {
            // Each strip remembers its own scroll state, so the photo strip and the attribute
            // strip scroll independently.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each entry is a string that is handed to MarkPhoto both unchanged and parsed
                // into a Uri; every tile is a 72dp square.
                markViewState.photoList.forEach { uri ->
                    ComponentImageBox(
                        state = ComponentImageBoxState(photoUrl = uri),
                        modifier = Modifier.size(72.dp),
                        isClickable = true,
                        onClick = { onPhotoClick(MarkPhoto(uri, Uri.parse(uri))) },
                    )
                }
            }
        }
        if (markViewState.attributes.isNotEmpty) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each attribute gets a fixed 96dp width, so the items line up whatever the length
                // of their text.
                markViewState.attributes.list.forEach { CatchAttributeItem(it, Modifier.width(96.dp)) }
            }
        }
        if (markViewState.description.isNotEmpty()) {
            Text(markViewState.description, color = textColor, style = MaterialTheme.typography.body1)
        }
        if (markViewState.locationText.isNotEmpty()) {
            Text(markViewState.locationText, color = textColor, style = MaterialTheme.typography.caption)
        }
        // Only the visible flag is checked; the button is never disabled, and onShare takes no
        // argument.
        if (markViewState.shareCatchButtonState.visible) {
            Button(onClick = onShare, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.shareCatchTitle))
            }
        }
        val goToSpot = markViewState.goToSpotState
        if (goToSpot.isVisible) {
            // Any flag but NONE (ACTIVE_MISSION, EMERGENCY or OUT_OF_REACH) disables every button
            // of the row at once, while the row stays shown; for example, OUT_OF_REACH gives canGo
            // false.
            val canGo = goToSpot.flag == GoToSpotState.MapItemFlag.NONE
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives this button the row's leftover width, while the hopper buttons
                // keep their natural size.
                Button(onClick = goToDestinationClick, enabled = canGo, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.goToLocation))
                }
                // One outlined button per spotFunctions entry, in list order (left, right, back
                // hopper); a click passes that entry's ActionType to
                // goToAlternativeDestinationClick.
                spotFunctions.forEach { (action, icon) ->
                    OutlinedButton(onClick = { goToAlternativeDestinationClick(action) }, enabled = canGo) {
                        // The action's name serves as the icon's content description, in place of
                        // a string resource.
                        Icon(painterResource(icon), action.name)
                    }
                }
            }
        }
    }
}
