/*
 * Holds composable lambdas that fill slot parameters. Three are red button labels for a RowScope,
 * two are a white title and message, one is an empty ColumnScope body, and one is a preview of the
 * engagement content. Each text resolves through stringResource during composition, so these
 * lambdas only run inside a composition.
 */
package whatsnew2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.components.ItemList
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors

object WhatsNewLambdas {

    /**
     * Renders nothing, for places where a ColumnScope slot is required but no body content is
     * wanted.
     */
    val columnLambda: @Composable ColumnScope.() -> Unit = {}
    /**
     * The three button labels share the red color and the Material button text style and differ
     * only in their string resource.
     */
    val acceptButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.agreements_button_accept),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button
        )
    }

    val rulesButtonLambda: @Composable RowScope.() ->Unit = {
        Text(
            text = stringResource(id = R.string.contest_title_detailed_rules),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button
        )
    }

    val notNowButtonLambda: @Composable RowScope.() ->Unit = {
        Text(
            text = stringResource(id = R.string.button_not_now),
            color = AppColors.colorRed,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Title and message are drawn in white, so they need a contrasting background to stay
     * readable.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.trophy_alert_rules_title),
            color = Color.White,
            style = MaterialTheme.typography.h6
        )
    }

    val messageLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.trophy_alert_rules_message),
            color = Color.White,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Calls whatsNewEngagementContent with a default CatchesUiState, an argument-less ItemList and
     * no-op callbacks, so it renders without real data. The two-parameter callback ignores both of
     * its arguments.
     */
    val previewLambda: @Composable () -> Unit = {
        whatsNewEngagementContent(
            CatchesUiState(),
            ItemList(),
            { },
            { _, _ -> },
            { },
            { }
        )
    }
}
