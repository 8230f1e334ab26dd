/*
 * Renders a screen for changing the account email from an UpdateEmailUiState. It shows a top bar
 * with close and check actions, a text field bound to the state's email, a tappable support hint,
 * and at most one alert dialog chosen by state.dialogType. The composables keep no state of their
 * own: every user action goes back through lambdas on the state, and the screen changes only when
 * a new state is passed in. UpdateEmailScreen lays out the bar and divider, hands the form to
 * UpdateEmailScreenImpl, and calls DialogByType last so any dialog sits over the column.
 */
package eu.eldenia.app.feature.accounts.update.email

import android.annotation.SuppressLint

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.components.ComponentTextField
import app.components.MaterialAlertDialog
import app.fishing.model.TextFieldState
import app.ui.annotate

import ui.theme.getBody2Style
import ui.theme.getChipSize
import ui.theme.getColorSilver
import ui.theme.getColorSteel
import ui.theme.getFabSize
import ui.theme.getPadding
import ui.theme.spacerVertical

import eu.eldenia.fishdeeper.R

/**
 * Scaffold's content padding is discarded, since the lambda parameter is an underscore, so the
 * lint warning about it is suppressed. The column pads its own bottom by getFabSize() instead.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun UpdateEmailScreen(state: UpdateEmailUiState) {
    Scaffold { _ ->
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = getFabSize()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar height is forced to getChipSize() instead of the default app bar height.
            // Elevation 0 leaves the Divider below as the only visual separator.
            TopAppBar(
                title = {
                    Text(
                        modifier = Modifier.semantics { heading() },
                        text = stringResource(id = R.string.my_accounts_details_change_email),
                    )
                },
                modifier = Modifier.height(getChipSize()),
                navigationIcon = {
                    IconButton(
                        onClick = state.onCloseClick,
                        content = { Icon(imageVector = Icons.Default.Close, contentDescription = "Close icon") },
                    )
                },
                actions = {
                    IconButton(
                        onClick = {
                            if (state.isEmailValid) {
                                // The tap is acted on only while state.isEmailValid is true.
                                // Otherwise the check icon does nothing and shows no error from
                                // here, because validation is decided by the state.
                                state.onUpdateEmailClick()
                            }
                        },
                        content = {
                            Icon(imageVector = Icons.Default.Check, contentDescription = "Done icon")
                        },
                    )
                },
                contentColor = MaterialTheme.colors.onSurface,
                elevation = 0.dp,
            )
            // The Divider spans the full width before the form's horizontal padding is applied.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = getColorSteel(),
            )
            // The form fills the rest of the column, and its own padding adds to the outer bottom
            // padding.
            UpdateEmailScreenImpl(state)
        }
        // This call is placed after the Column in the Scaffold content, so a dialog, when present,
        // is composed above the form.
        DialogByType(state)
    }
}

@Composable
fun UpdateEmailScreenImpl(state: UpdateEmailUiState) {
    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = getPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16 dp gap separates the field from the divider.
        spacerVertical(16.dp)
        // A new TextFieldState is built on each recomposition from state.email and
        // state.isEmailValid. Each edit goes to onEmailValueChanged, and the field shows only what
        // the next state holds. Focus changes are ignored.
        ComponentTextField(
            state = TextFieldState(
                text = state.email,
                label = stringResource(id = R.string.agreements_subtitle_email),
                isValid = state.isEmailValid,
            ),
            onValueChange = { state.onEmailValueChanged(it) },
            onFocusChange = {},
        )
        // The whole paragraph is one click target for onContactSupportClick. The string resource
        // passes through annotate before display.
        Text(
            modifier = Modifier.padding(horizontal = getPadding(), vertical = 8.dp).clickable { state.onContactSupportClick() },
            text = annotate(stringResource(id = R.string.updateEmail_subtitle_email_has_been_sent)),
            color = getColorSilver(),
            style = getBody2Style()
        )
    }
}

@Composable
fun DialogByType(state: UpdateEmailUiState) {
    // LINK_SENT and VERIFY close through onCloseClick, the same handler as the top bar's close
    // icon. EMAIL_EXISTS and UNKNOWN_ERROR use closeDialog instead.
    when (state.dialogType) {
        UpdateEmailDialogType.LINK_SENT -> {
            MaterialAlertDialog(
                onDismissRequest = { state.onCloseClick() },
                confirmButton = {
                    TextButton(onClick = { state.onCloseClick() }) {
                        // android.R.string.ok is the platform's own string, not one from the app's
                        // R.
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                title = { Text(text = stringResource(id = R.string.updateEmail_alert_title_link_sent)) },
                text = { Text(text = stringResource(id = R.string.updateEmail_alert_subtitle_link_sent)) },
            )
        }

        // Dismissing and the OK button both call closeDialog. Only the confirm slot leads to
        // onContactSupportClick.
        UpdateEmailDialogType.EMAIL_EXISTS -> {
            MaterialAlertDialog(
                onDismissRequest = { state.closeDialog() },
                confirmButton = {
                    TextButton(onClick = { state.onContactSupportClick() }) {
                        Text(text = stringResource(id = R.string.updateEmail_button_contact_support))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { state.closeDialog() }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                title = { Text(text = stringResource(id = R.string.updateEmail_alert_title_email_exists)) },
                text = { Text(text = stringResource(id = R.string.updateEmail_alert_subtitle_email_exists)) },
            )
        }

        // This dialog has a title and one OK button only, with no body text.
        UpdateEmailDialogType.UNKNOWN_ERROR -> {
            MaterialAlertDialog(
                onDismissRequest = { state.closeDialog() },
                confirmButton = {
                    TextButton(onClick = { state.closeDialog() }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                title = { Text(text = stringResource(id = R.string.updateEmail_alert_title_unknown_error)) },
            )
        }

        // The button roles are swapped here. Cancel sits in the confirmButton slot and Confirm in
        // dismissButton. Back or an outside tap calls onUpdateEmailCancelClick, the same
        // handler as Cancel.
        UpdateEmailDialogType.CONFIRM -> {
            MaterialAlertDialog(
                onDismissRequest = { state.onUpdateEmailCancelClick() },
                confirmButton = {
                    TextButton(onClick = { state.onUpdateEmailCancelClick() }) {
                        Text(text = stringResource(id = android.R.string.cancel))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { state.onUpdateEmailConfirmedClick() }) {
                        // onUpdateEmailConfirmedClick is reached only from this button. It is
                        // separate from onUpdateEmailClick on the top bar check icon.
                        Text(text = stringResource(id = R.string.updateEmail_button_confirm))
                    }
                },
                title = { Text(text = stringResource(id = R.string.updateEmail_alert_title_confirm)) },
                text = { Text(text = stringResource(id = R.string.updateEmail_alert_subtitle_confirm)) },
            )
        }

        // The subtitle is formatted with state.email, so it repeats whatever the field currently
        // holds. Unlike the other dialogs, its text is styled onPrimary with body2.
        UpdateEmailDialogType.VERIFY -> {
            MaterialAlertDialog(
                onDismissRequest = { state.onCloseClick() },
                confirmButton = {
                    TextButton(onClick = { state.onCloseClick() }) {
                        Text(text = stringResource(id = android.R.string.ok))
                    }
                },
                title = { Text(text = stringResource(id = R.string.email_verification_alert_title)) },
                text = {
                    Text(
                        text = stringResource(id = R.string.email_verification_alert_subtitle_link_has_been_sent, state.email),
                        color = MaterialTheme.colors.onPrimary,
                        style = MaterialTheme.typography.body2,
                    )
                },
            )
        }

        // When no dialog type is set, nothing is composed and only the form shows.
        null -> {
        }
    }
}
