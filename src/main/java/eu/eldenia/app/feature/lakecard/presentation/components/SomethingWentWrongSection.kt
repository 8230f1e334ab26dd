/*
 * Shows a fixed, localised "something went wrong" message in silver body2 text, centred inside a
 * Box whose size and placement come entirely from the caller's modifier.
 */
package eu.eldenia.app.feature.lakecard.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import eu.eldenia.fishdeeper.R

import ui.theme.AppColors

@Composable
fun SomethingWentWrongSection(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // TextAlign.Center centres each line of wrapped text, while the Box alignment centres the
        // whole block.
        Text(
            text = stringResource(id = R.string.lake_card_message_something_went_wrong),
            color = AppColors.colorSilver,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}
