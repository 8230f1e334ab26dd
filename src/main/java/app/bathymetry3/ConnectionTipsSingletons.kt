/*
 * Keeps one composable lambda, created once, that draws the localized contact-support text in
 * silver so callers can all pass the same instance.
 */
package app.bathymetry3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringIds
import ui.contactsupport.contactSupportText
import ui.theme.AppColors

object ConnectionTipsSingletons {
    val headerLambda: @Composable () -> Unit = {
        contactSupportText(
            text = stringResource(StringIds.contactSupport),
            color = AppColors.colorSilver
        )
    }
}
