/*
 * Holds reusable composable content blocks as vals of one object, so each block is built once and
 * the same lambda instance can be passed wherever it is used as slot content. Each block draws a
 * single Text or Icon. It reads its string from resources, and its color and typography from the
 * current MaterialTheme, at composition time, so it follows whatever theme surrounds the call
 * site. Blocks typed with a RowScope receiver can only be invoked where a RowScope is in scope,
 * such as a Material button's content slot. The others fit plain slots like titles, messages or
 * icons.
 */
package eu.eldenia.app.feature.accounts.update.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

internal object ComposableSingletons {
    /**
     * No color is set, so this text takes the content color provided by its surroundings rather
     * than the onPrimary used by the other titles.
     */
    val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.agreements_subtitle_email),
            style = MaterialTheme.typography.h6,
        )
    }
    /**
     * The contentDescription is this literal string, so accessibility services read it unchanged
     * in every locale.
     */
    val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "closeIcon",
        )
    }
    /**
     * The explicit onSurface tint replaces Icon's default, which comes from the local content
     * color and alpha.
     */
    val lambda_3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Check,
            contentDescription = "updateIcon",
            tint = MaterialTheme.colors.onSurface,
        )
    }
    /**
     * Each button label here pairs the secondary color with button typography, and only the string
     * resource varies between them.
     */
    val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_button_contact_support),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_button_choose_different),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    /**
     * This title and the message in lambda_7 are drawn in onPrimary (h6 and body2), which stays
     * legible only on a primary-colored background.
     */
    val lambda_6: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_title_email_already_exists),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    val lambda_7: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_message_email_already_exist),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
    /**
     * The label is normalized at runtime: lowercase() uses the root locale, then only the first
     * character is titlecased, so a resource of "OK" renders as "Ok".
     */
    val lambda_8: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_ok).lowercase().replaceFirstChar { it.titlecaseChar() },
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    val lambda_9: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dailog_title_email_was_sent),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    val lambda_10: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_subtitle_email_was_sent),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
    val lambda_11: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_button_back),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    val lambda_12: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.updateEmail_button_update),
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    /**
     * lambda_13 and lambda_14 form another title/message pair with the same onPrimary h6/body2
     * styling.
     */
    val lambda_13: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_title_some_of_your_scans_are_not_synced),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    val lambda_14: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_message_once_conform_new_email_address_you_will_be_logout),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body2,
        )
    }
    /**
     * Same text and styling as lambda_8 but a separate val, so the two are distinct instances.
     */
    val lambda_15: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_ok).lowercase().replaceFirstChar { it.titlecaseChar() },
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    val lambda_16: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.label_error_unknown),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
    /**
     * A third copy of the normalized OK label, following the unknown-error title in lambda_16.
     */
    val lambda_17: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.button_ok).lowercase().replaceFirstChar { it.titlecaseChar() },
            color = MaterialTheme.colors.secondary,
            style = MaterialTheme.typography.button,
        )
    }
    /**
     * Unlike the earlier titles, this one has no message block after it in this object.
     */
    val lambda_18: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_title_verify_email),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
        )
    }
}
