/*
 * Shows one agreement's title and text, with optional agree and decline buttons and modal dialogs.
 * DetailAgreementScreen collects UI state from the view model and dispatches a load action for the
 * given code once. It also turns one-off DialogEvents into navigation callbacks or a stored dialog
 * composable. DetailAgreementContent draws the layout, stacking or lining up the buttons by window
 * width class, and sends presses back to the view model as actions. The state's accepted flag
 * drives the top progress bar, disables both buttons, and becomes the loading flag of the shared
 * dialog layout.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package agreement.detail

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import app.agreement3.DetailedAgreementUiState
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import authentication.R
import app.fishing.model.ComponentButtonState
import app.components.CapsuleButtonString
import app.components.ComponentTextButton
import app.components.ComponentTopBar
import app.components.MaterialAlertDialog
import app.location2.Feature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import ui.theme.colorAccent
import ui.theme.colorRed
import ui.theme.colorSteel
import ui.theme.horizontalPadding
import ui.theme.spacerVertical

/**
 * A fixed state built from positional arguments (code, title, body, decline label, agree label).
 * Because accepted is true, content given this state would show the progress bar and disable both
 * buttons.
 */
val premiumPlusTerms: DetailedAgreementUiState = DetailedAgreementUiState(
    "premium_plus_rules",
    "PREMIUM+ Terms and Conditions",
    "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Ut quis turpis vitae lacus aliquet auctor at et nisl. Aenean ante erat, vulputate sed sem eu, auctor porta libero. Aenean quis elit eu ipsum scelerisque consequat. Nunc interdum a ipsum et pretium. Nulla elementum faucibus lorem, ac tincidunt mauris bibendum at. Vestibulum egestas, nulla condimentum sollicitudin tincidunt, arcu dui sollicitudin magna, id dictum ex turpis vel mauris. Aenean laoreet blandit nulla in rhoncus.\n\nNulla rhoncus sed est vitae accumsan. Nunc vel bibendum ante. Ut nec arcu non nunc euismod commodo eget sit amet tortor. Maecenas mi lacus, imperdiet eleifend ultricies at, tempus ac tellus. Sed convallis tristique risus. Phasellus ut mi quis lectus bibendum sodales. Vivamus id justo egestas, laoreet ligula vitae, aliquam sem. Aliquam rutrum viverra nisl ut auctor. Phasellus sed suscipit tellus, consequat volutpat purus. Nullam condimentum elit id varius consequat. Nulla et nunc ultrices velit aliquam varius. In blandit nisl sit amet porttitor viverra. Sed eu ultricies velit, id lacinia nunc. Curabitur condimentum mattis convallis.\n\nMaecenas aliquet, leo quis sagittis semper, nulla eros fringilla urna, eu euismod arcu eros nec nisl. Fusce a rutrum lorem, eget dictum ante. Pellentesque pharetra lacus ut diam rhoncus, vitae mattis mauris aliquet. Etiam facilisis interdum risus ultricies lobortis. Praesent facilisis consectetur leo, eu mollis nulla. Aenean porta felis sapien, condimentum dapibus urna vestibulum sed. Donec vel faucibus urna. Phasellus augue urna, mattis et ullamcorper non, tempus quis lorem. Morbi porta odio dui, in cursus lorem auctor ut. In eu condimentum nulla. Nam lorem diam, consectetur congue justo eget, tempor lacinia lacus. Suspendisse vitae nibh elit. Sed id ante at elit mattis ornare.",
    "Decline",
    "Agree (Required)",
    mandatory = true,
    accepted = true
)

/**
 * Entry composable for the screen; agreementCode selects what the view model loads, and the three
 * callbacks are the only ways it navigates away.
 */
@Composable
fun DetailAgreementScreen(
    onBack: () -> Unit,
    onOpenDeleteAccountScreen: () -> Unit,
    onOpenAuthorizationScreen: () -> Unit,
    agreementCode: String,
    showActions: Boolean,
    showBackButton: Boolean,
    viewModel: AgreementViewModel
) {
    // System back presses go to onBack, the same callback the top bar arrow and ConfirmDialogEvent
    // use.
    BackHandler(
        onBack = onBack,
    )

    // The collection pauses while the lifecycle is below STARTED and resumes with the latest
    // value, so the screen always draws the most recent state.
    val detailedAgreementUiStateState =
        viewModel.getStateFlow().collectAsStateWithLifecycle()
    // Reads through this delegate call the State's getValue each time, so lambdas that read it
    // later see current values rather than a snapshot.
    val detailedAgreementUiState: DetailedAgreementUiState by detailedAgreementUiStateState

    // Keyed on Unit, this runs once per entry into composition; a new agreementCode passed on
    // recomposition is not dispatched again.
    LaunchedEffect(Unit) {
        viewModel.dispatch(EditFormState(agreementCode))
    }

    // Holds at most one dialog as a composable lambda; each new dialog event replaces the previous
    // one, and null shows nothing.
    var existingDialog: (@Composable () -> Unit)? by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
    // Invoking the lambda here, during composition, is what puts the dialog on screen and re-reads
    // state on every recomposition.
    existingDialog?.invoke()

    // Passed by reference to both dialogs so their dismiss path clears the same slot that
    // CloseDialog clears.
    fun dismissDialog() {
        existingDialog = null
    }

    // Maps each event to one reaction: three of them navigate, two store a dialog, and one clears
    // it.
    ObserveAsEvents(viewModel.getEventFlow()) { event: DialogEvent ->
        when (event) {
            DialogEvent.CancelDialogEvent -> {
                onOpenAuthorizationScreen()
            }
            DialogEvent.ConfirmDialogEvent -> {
                onBack()
            }
            DialogEvent.DismissDialogEvent -> {
                onOpenDeleteAccountScreen()
            }
            DialogEvent.ReturnDialogEvent -> {
                // The lambda reads detailedAgreementUiState when invoked, so the dialog's loading
                // state tracks later accepted updates. Retry dispatches CacheStrategy.
                existingDialog = {
                    NoInternetDialog(
                        detailedAgreementUiState.accepted,
                        ::dismissDialog
                    ) { viewModel.dispatch(CacheStrategy.INSTANCE) }
                }
            }
            is DialogEvent.ShowRejectConfirmationView -> {
                // The agreement title is passed as the code argument and ends up formatted into
                // the message text. Confirming dispatches RetryStrategy.
                existingDialog = {
                    RejectAgreementConfirmationDialog(
                        detailedAgreementUiState.title,
                        detailedAgreementUiState.accepted,
                        ::dismissDialog
                    ) { viewModel.dispatch(RetryStrategy.INSTANCE) }
                }
            }
            is DialogEvent.CloseDialog -> {
                dismissDialog()
            }
        }
    }

    // Actions from the buttons go straight to viewModel.dispatch; dialogs and events stay handled
    // in this function.
    DetailAgreementContent(
        showActions,
        detailedAgreementUiState,
        showBackButton,
        onBack,
        viewModel::dispatch
    )
}

/**
 * Stateless layout: everything it shows comes from the arguments, and button presses leave only
 * through onAction.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
private fun DetailAgreementContent(
    showActions: Boolean,
    agreement: DetailedAgreementUiState,
    showBackButton: Boolean,
    onBack: () -> Unit,
    onAction: (DetailedAgreementAction) -> Unit
) {
    // Requires the composition's context to be an Activity itself; any other Context type makes
    // this cast throw at runtime.
    val widthSizeClass = calculateWindowSizeClass(LocalContext.current as Activity).widthSizeClass
    // The back arrow in the top bar is shown but only clickable when showBackButton is true; the
    // bar has no title.
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        val arrowBack = Icons.AutoMirrored.Filled.ArrowBack
        val topAppBarWindowInsets = AppBarDefaults.topAppBarWindowInsets
        ComponentTopBar(
            onNavigationIconClick = onBack,
            title = null,
            navigationIcon = arrowBack,
            navigationIconEnabled = showBackButton,
            windowInsets = topAppBarWindowInsets
        )
    }) { padding ->
        AnimatedVisibility(visible = agreement.accepted) {
            // An indeterminate bar that animates in while accepted is true and out when it turns
            // false.
            LinearProgressIndicator(
                color = colorRed,
                modifier = Modifier
                    .padding(padding)
                    .fillMaxWidth(),
                trackColor = Color.Transparent
            )
        }

        // The outer column splits the height between the weighted text area and the fixed button
        // block below it.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(padding), verticalArrangement = Arrangement.Top, horizontalAlignment =
        Alignment.Start
        ) {
            // Scrollable agreement text takes the space left above the buttons
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = horizontalPadding), verticalArrangement = Arrangement.Top, horizontalAlignment =
                Alignment.Start
            ) {
                // The fixed gaps put 34dp above the title, 24dp between title and body, and 48dp
                // after the body so the end of the text clears the divider.
                spacerVertical(34.dp)
                Text(
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.h5,
                    text = agreement.title
                )
                spacerVertical(24.dp)
                Text(
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2,
                    text = agreement.description
                )
                spacerVertical(48.dp)
            }
            // When showActions is false, no divider and no buttons are drawn, so the screen is
            // read-only.
            if (showActions) {
                HorizontalDivider(
                    color = colorSteel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding)
                )
                // Arguments are positional: agree dispatches NoopStrategy and decline dispatches
                // DefaultStrategy.
                AgreeDeclineButtons(
                    agreement,
                    widthSizeClass,
                    { onAction(NoopStrategy.INSTANCE) },
                    { onAction(DefaultStrategy.INSTANCE) },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding, vertical = 16.dp)
                )
            }
        }
    }
}

/**
 * Mandatory agreements get the required wording on the label. The button is enabled only while
 * accepted is false, so a repeat press is blocked while the flag is set.
 */
@Composable
private fun AgreeButton(
    onClick: () -> Unit,
    agreement: DetailedAgreementUiState,
    modifier: Modifier = Modifier
) {
    val buttonText = if (agreement.mandatory) {
        R.string.agreement_agree_required
    } else {
        R.string.agreement_agree
    }
    val stringResource = stringResource(buttonText)
    CapsuleButtonString(
        text = stringResource,
        onClick = onClick,
        enabled = agreement.accepted.not(),
        modifier = modifier
    )
}

/**
 * Enabled only when accepted is false and the AgreementDecline feature reports enabled. Either
 * condition alone turns the button off.
 */
@Composable
private fun DeclineButton(
    onDecline: () -> Unit,
    agreement: DetailedAgreementUiState,
    modifier: Modifier = Modifier
) {
    val stringResource = stringResource(R.string.agreement_decline)
    // Primary background with onPrimary text sets decline apart from the agree button, which keeps
    // CapsuleButtonString's default colours.
    val primary = MaterialTheme.colors.primary
    val onPrimary = MaterialTheme.colors.onPrimary
    CapsuleButtonString(
        text = stringResource,
        onClick = onDecline,
        enabled = agreement.accepted.not() && Feature.AgreementDecline.isEnabled(),
        modifier = modifier,
        textColor = onPrimary,
        backgroundColor = primary
    )
}

/**
 * The caller's modifier goes on the container; each button gets its own width modifier.
 */
@Composable
private fun AgreeDeclineButtons(
    agreement: DetailedAgreementUiState,
    windowWidthSizeClass: WindowWidthSizeClass,
    onAgree: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Narrow screens stack the buttons, wider ones put them side by side
    if (windowWidthSizeClass == WindowWidthSizeClass.Compact) {
        // In compact width, both buttons fill the width and sit 12dp apart, with agree on top.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            AgreeButton(
                onAgree,
                agreement,
                Modifier.fillMaxWidth()
            )
            DeclineButton(
                onDecline,
                agreement,
                Modifier.fillMaxWidth()
            )
        }
    } else {
        // In wider classes, equal weights give each button half of the width left after the 8dp
        // gap.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            AgreeButton(
                onAgree,
                agreement,
                Modifier.weight(1f)
            )
            DeclineButton(
                onDecline,
                agreement,
                Modifier.weight(1f)
            )
        }
    }
}

/**
 * Shared alert layout for both dialogs. The empty onDismissRequest, together with disabled back
 * and outside-click dismissal, means only the two buttons can close it.
 */
@Composable
private fun DetailAgreementDialog(
    title: String,
    body: String,
    confirmRes: Int,
    onConfirm: () -> Unit,
    cancelRes: Int,
    onCancel: () -> Unit,
    loading: Boolean
) {
    // Animates the spinner's alpha between 0 and 1 whenever loading flips, instead of switching it
    // abruptly.
    val loadingAlpha by animateFloatAsState(
        if (loading) 1f else 0f,
        label = "Loading indicator alpha"
    )
    // Both buttons are disabled while loading, so no second confirm or cancel can be sent during
    // an operation.
    MaterialAlertDialog(
        onDismissRequest = {},
        confirmButton = {
            ComponentTextButton(
                ComponentButtonState(confirmRes, colorRed, Color.Transparent),
                onClick = onConfirm,
                enabled = !loading
            )
        },
        dismissButton = {
            ComponentTextButton(
                ComponentButtonState(cancelRes, colorAccent, Color.Transparent),
                onClick = onCancel,
                enabled = !loading
            )
        },
        title = {
            Text(
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6,
                text = title
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body2,
                    text = body
                )
                // Because only alpha changes, the 20dp spinner always takes up space and the
                // dialog's height stays the same between states.
                spacerVertical(12.dp)
                // The indicator keeps its space and is only faded in while loading
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(20.dp)
                        .graphicsLayer { alpha = loadingAlpha },
                    color = colorAccent,
                    strokeWidth = 2.dp
                )
            }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

/**
 * The confirm slot receives onDismiss and the cancel slot receives onRetry, so the red confirm
 * button closes the dialog and the accent cancel button retries.
 */
@Composable
private fun NoInternetDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) {
    // Both strings are resolved here, while the two button labels are passed as resource ids for
    // ComponentButtonState to resolve.
    val title = stringResource(R.string.no_internet_title)
    val body = stringResource(R.string.no_internet_message)
    val confirmRes = R.string.no_internet_confirm
    val cancelRes = R.string.no_internet_cancel
    DetailAgreementDialog(
        title,
        body,
        confirmRes,
        onDismiss,
        cancelRes,
        onRetry,
        showDialog
    )
}

@Composable
private fun RejectAgreementConfirmationDialog(
    code: String,
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    val title = stringResource(R.string.reject_agreement_title)
    // The code argument fills the format placeholder of the message resource.
    val body = stringResource(R.string.reject_agreement_message, code)
    val confirmRes = R.string.reject_agreement_confirm
    val cancelRes = R.string.reject_agreement_cancel
    // Arguments are positional: the confirm button runs onConfirm, the cancel button runs
    // onDismiss, and showDialog becomes the loading flag.
    DetailAgreementDialog(
        title,
        body,
        confirmRes,
        onConfirm,
        cancelRes,
        onDismiss,
        showDialog
    )
}

/**
 * Collects a flow of one-off events for as long as the composable stays in composition and the
 * lifecycle is at least STARTED.
 */
@Composable
private fun <T> ObserveAsEvents(
    flow: Flow<T>,
    onEvent: (T) -> Unit
) {
    val lifecycleOwnerCurrent = LocalLifecycleOwner.current
    // The effect restarts when the flow or lifecycle owner changes. onEvent is not a key, so the
    // collector keeps the lambda it started with.
    LaunchedEffect(flow, lifecycleOwnerCurrent) {
        // Collect only while at least STARTED, on the main dispatcher without re-dispatching
        lifecycleOwnerCurrent.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                // Events are handled one at a time in order, and onEvent runs inside the
                // collector. A slow handler therefore delays the next event.
                flow.collect { onEvent(it) }
            }
        }
    }
}
