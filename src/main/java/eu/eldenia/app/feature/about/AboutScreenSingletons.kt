/*
 * Holds composable lambdas for an About screen: a title, a back-arrow icon, a body slot and two
 * lazy-list item blocks. As vals of a Kotlin object, each lambda is created once and reused by
 * every caller. The last item block turns the support string into tappable text that opens an
 * annotated URI.
 */
package eu.eldenia.app.feature.about

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.eldenia.fishdeeper.R
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers

object AboutScreenSingletons {
    internal val lambda1: @Composable () -> Unit = { Text(stringResource(R.string.navigation_about), color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.h6) }

    internal val lambda2: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "backIcon", tint = MaterialTheme.colors.onSurface) }

    /**
     * The PaddingValues argument is not read; AboutScreenImpl gets only full size plus a fixed 16
     * dp horizontal padding.
     */
    internal val lambda3: @Composable (PaddingValues) -> Unit = {
        AboutScreenImpl(
            Modifier.fillMaxSize().padding(horizontal = 16.dp)
        )
    }

    /**
     * If the features string has no '<', the whole string is shown. If it starts with '<', an
     * empty Text is shown.
     */
    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        val aboutText = stringResource(R.string.about_intro)
        Text(aboutText, color = AppColors.colorWhite, style = MaterialTheme.typography.body2)

        Spacers.spacerVertical(28.dp)

        // Only the text before the first '<' is shown
        val aboutFeatures = stringResource(R.string.about_fish_deeper_features).substringBefore('<')

        Text(aboutFeatures, color = AppColors.colorWhite, style = MaterialTheme.typography.body2)

        Spacers.spacerVertical(8.dp)

    }

    /**
     * The final spacer adds a gap of AppDimens.fabSize after the support text.
     */
    internal val lambda5: @Composable LazyItemScope.() -> Unit = {
        Spacers.spacerVertical(14.dp)

        val contactText = stringResource(R.string.about_support)
        val annotatedString = buildAnnotatedEmailString(contactText)

        val uriHandler = LocalUriHandler.current
        ClickableText(
            text = annotatedString,
            style = MaterialTheme.typography.body2,
            onClick = { offset ->
                annotatedString.getStringAnnotations("EMAIL", offset, offset).firstOrNull()?.let {
                    // Start and end are both the tap offset, so only "EMAIL" annotations covering
                    // the tapped character match. Taps outside them do nothing, and the first
                    // match's item is opened as a URI.
                    uriHandler.openUri(it.item)
                }
            }
        )

        Spacers.spacerVertical(AppDimens.fabSize)
    }
}
