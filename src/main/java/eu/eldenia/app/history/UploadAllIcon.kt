/*
 * Draws the upload-all icon, tinted silver when state.isEnabled is false and left in its own
 * colours otherwise, so it matches the enabled flag of the button it sits in.
 */
package eu.eldenia.app.history

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import eu.eldenia.fishdeeper.R
import app.history3.HistoryState
import ui.theme.AppColors

class UploadAllIcon(private val state: HistoryState) {

    @Composable
    fun Content() =
        Image(
            painterResource(R.drawable.ic_upload_all),
            contentDescription = "uploadAllIcon",
            colorFilter = if (!state.isEnabled) ColorFilter.tint(AppColors.colorSilver) else null
        )

}
