/*
 * Keeps composable lambdas as values of a singleton object, so each instance is created once and
 * then reused rather than rebuilt on each use. The last lambda builds a CytaNiaState filled with
 * fixed sample content (a title, a subtitle, four photo URLs and two measurements) and renders
 * CytaNiaScaffold with it, not loading and with item events ignored.
 */
package app.effect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resource.ids.AppStrings
import eu.eldenia.core.utils.PhotoUrl
import ui.theme.AppColors

// Holds the composable lambda constants of the sneak peek screen
internal object CytaNiaLambdas {
    /**
     * Draws nothing; it fits any composable slot that must be filled but should show no content.
     */
    val cytaNiaLambda1: @Composable (() -> Unit) = {}

    val cytaNiaLambda2: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "closeIcon"
        )
    }

    /**
     * The RowScope receiver makes it fit a Material button's content slot; the text is red, in
     * body1 style, taken from a string resource.
     */
    val cytaNiaLambda3: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = AppStrings.cytaNiaTextButton),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * contentState is assigned on the new holder before CytaNiaScaffold reads it, so the
     * scaffold's first read already sees the sample content; thumbUp, waterInfo and report-button
     * visibility keep their defaults.
     */
    val cytaNiaLambda4: @Composable (() -> Unit) = {
        // Create mock CytaNiaState
        val cytaNiaState = app.effect.CytaNiaState()

        // Set mock content state directly using typed PhotoUrl
        cytaNiaState.contentState = CytaNiaUiState(
            title = "Rainbow Trout",
            subtitle = "Tahoe Valley, California, USA  \u00b7  January 12, 2020, 9:41",
            photos = listOf(
                PhotoUrl.create("photo1"),
                PhotoUrl.create("photo2"),
                PhotoUrl.create("photo3"),
                PhotoUrl.create("photo4")
            ),
            attributes = AttributesRowUiState(
                list = listOf(
                    Attribute.MeasurementAttribute(
                        value = "56.3",
                        units = "cm",
                        attributeName = "Length"
                    ),
                    Attribute.MeasurementAttribute(
                        value = "1.45",
                        units = "kg",
                        attributeName = "Weight"
                    ),
                )
            ),
        )

        CytaNiaScaffold(
            state = cytaNiaState,
            isLoading = false,
            onItemEvent = {},
        )
    }
}
