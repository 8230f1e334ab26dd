/*
 * Holds the text slots for the new mission dialog: two button labels with a RowScope receiver, the
 * receiver that Material button content takes, and a title and body without one.
 */
package whatsnew2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

/** Composable lambdas for the new mission dialog. */
internal object NewMissionComposables {

    /**
     * The continue and start-new labels share the theme's secondary color and button typography,
     * so the two choices look the same apart from their words.
     */
    val continueMissionText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.bait_boat_control_center_alert_button_continue_mission),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }

    val startNewText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.bait_boat_alert_button_start_new),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }

    /**
     * Title and body both use the onPrimary color and differ only in type style, h6 for the title
     * and body2 for the body.
     */
    val titleText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.bait_boat_control_center_alert_title_autopilot_on_a_mission),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }

    val bodyText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.bait_boat_alert_body_cancel_current_start_new),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
}
