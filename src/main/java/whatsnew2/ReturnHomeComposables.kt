/*
 * Supplies four composable lambdas for a dialog: two button labels, a title and a subtitle. Each
 * resolves a string resource when it composes and draws it as Text in theme colors and typography.
 * The lambdas are built once, when the object is initialised, and the public getters hand them
 * out.
 */
package whatsnew2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import eu.eldenia.fishdeeper.R

object ReturnHomeComposables {

    /**
     * The RowScope receiver means this label can only be invoked inside row-scoped content, such
     * as a button's content slot.
     */
    private val pauseAndReturnButton : @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.bait_boat_control_center_alert_button_pause_and_return)
        Text(text, color = MaterialTheme.colors.secondary, style = MaterialTheme.typography.button)
    }

    private val continueMissionButton : @Composable RowScope.() -> Unit = {
        val text = stringResource(R.string.bait_boat_control_center_alert_button_continue_mission)
        Text(text, color = MaterialTheme.colors.secondary, style = MaterialTheme.typography.button)
    }

    /**
     * The title and subtitle take no receiver, so any composable can call them; they use onPrimary
     * rather than secondary.
     */
    private val autopilotTitle : @Composable () -> Unit = {
        val text = stringResource(R.string.bait_boat_control_center_alert_title_autopilot_on_a_mission)
        Text(text, color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.h6)
    }

    private val cancelSubtitle : @Composable () -> Unit = {
        val text = stringResource(R.string.bait_boat_control_center_alert_subtitle_do_you_want_to_cancel)
        Text(text, color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.body2)
    }

    /**
     * Each getter returns the same stored lambda instance on every call instead of building a new
     * one.
     */
    fun getPauseAndReturnButton() = pauseAndReturnButton
    fun getContinueMissionButton() = continueMissionButton
    fun getAutopilotTitle() = autopilotTitle
    fun getCancelSubtitle() = cancelSubtitle

}
