/*
 * Holds the info and support screen's title, back icon, OK and Cancel button labels and password
 * prompt as composable lambdas, each created once when the object initialises. The last two
 * lambdas build a sample of the whole screen: screenScaffoldLambda puts screenContentLambda inside
 * a Scaffold, and the Scaffold's inner padding becomes the content's modifier.
 */
package app.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import eu.eldenia.fishdeeper.R

import ui.theme.AppColors

internal object ComposableSingletons {
    @JvmField val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.navigation_action_title_info_support), color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.h6)
    }

    @JvmField val backIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "backIcon", tint = MaterialTheme.colors.onSurface)
    }

    /**
     * The RowScope receiver lets these be passed straight in as a button's row content; both draw
     * their text in AppColors.colorRed instead of a theme color.
     */
    @JvmField val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.button_ok), color = AppColors.colorRed, style = MaterialTheme.typography.button)
    }

    @JvmField val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.button_cancel), color = AppColors.colorRed, style = MaterialTheme.typography.button)
    }

    /**
     * The prompt text is a literal, so unlike the other labels it does not follow the string
     * resources.
     */
    @JvmField val passwordPromptLambda: @Composable () -> Unit = {
        Text(text = "Enter developer mode password", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body1)
    }

    /**
     * Uses fixed sample state (developer mode on, firmware "00.64") and empty callbacks, so any
     * click or navigation here does nothing.
     */
    @JvmField val screenContentLambda: @Composable (PaddingValues) -> Unit = { padding ->
        InfoAndSupportScreenContent(
            state = InfoAndSupportScreenState(isDeveloperModeEnabled = true, firmwareVersion = "00.64"),
            sendEvent = {}, onBackPress = {}, navigateToAbout = {}, navigateToHelpGuides = {},
            navigateToFaq = {}, navigateToSupportForm = {}, navigateToFirmware = {},
            modifier = Modifier.padding(padding)
        )
    }

    /**
     * Creates a fresh ScaffoldState for each composition that calls this lambda.
     */
    @JvmField val screenScaffoldLambda: @Composable () -> Unit = {
        Scaffold(scaffoldState = rememberScaffoldState(), content = screenContentLambda)
    }
}
