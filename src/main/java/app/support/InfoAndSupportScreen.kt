/*
 * Renders the info and support screen and links it to SupportViewModel in both directions. Clicks
 * on list items, the version text and the password dialog become InfoAndSupportScreenEvent actions
 * sent through submitAction. The view model answers through two channels. The one-off HelpEvent
 * values on eventFlow become navigation callbacks, URL launches and toasts. The
 * InfoAndSupportScreenState on stateFlow decides whether the developer item, the version text and
 * the password dialog are shown. InfoAndSupportScreenImpl only draws the list, and DeveloperDialog
 * keeps its typed password locally until it is submitted.
 */
package app.support

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.components.listItemResTitle
import app.components.MaterialAlertDialog
import app.components.OutlinedInputTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import app.location2.WebViewLauncher
import ui.extensions.noRippleClickable
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import eu.eldenia.fishdeeper.R

/**
 * Holds no screen state of its own. The back icon calls onNavigateBack directly, but the other
 * navigation lambdas run only when a matching HelpEvent arrives.
 */
@Composable
fun InfoAndSupportScreen(
    viewModel: SupportViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToAbout: () -> Unit,
    onNavigateToTutorial: () -> Unit,
    onNavigateToReportProblem: () -> Unit,
    onNavigateToDeveloperMode: () -> Unit
) {
    val context = LocalContext.current
    // The constant key starts the collector once, when the screen enters composition, and cancels
    // it when the screen leaves. The context and lambdas used inside are the ones captured at that
    // first launch.
    LaunchedEffect(true) {
        // Declared inside the coroutine so it lives as long as the collection does and only ever
        // holds the latest countdown toast.
        var toast: Toast? = null
        viewModel.eventFlow.collect { event ->
            when (event) {
                // Each event maps to one callback exactly as written: DismissScreen to
                // onNavigateToAbout, CloseScreen to onNavigateToTutorial, ShowNavigateBack to
                // onNavigateToReportProblem.
                HelpEvent.DismissScreen -> onNavigateToAbout()
                HelpEvent.CloseScreen -> onNavigateToTutorial()
                HelpEvent.ShowNavigateBack -> onNavigateToReportProblem()
                is HelpEvent.OpenUrl -> WebViewLauncher.launch(context, event.url)
                HelpEvent.ShowDeveloperPrompt -> onNavigateToDeveloperMode()
                is HelpEvent.ClicksToDeveloperMode -> {
                    // Cancelling the previous toast first stops rapid taps from queueing messages.
                    // For example, if clicksLeft arrives as 3 and then 2, the "3" toast is
                    // cancelled as soon as the "2" toast is shown.
                    toast?.cancel()
                    toast = Toast.makeText(
                        context,
                        "${event.clicksLeft} more clicks to enable developer mode", Toast.LENGTH_SHORT
                    )
                    toast?.show()
                }
                // The accepted and rejected toasts are not stored in toast, so a later countdown
                // toast will not cancel them.
                HelpEvent.SecretCodeAccepted -> Toast.makeText(
                    context,
                    "You're now a developer!",
                    Toast.LENGTH_SHORT
                ).show()
                HelpEvent.SecretCodeRejected -> Toast.makeText(
                    context,
                    "Wrong password!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    // Each emission from stateFlow recomposes the Scaffold, which updates the developer item, the
    // version text and the dialog visibility together.
    val state by viewModel.stateFlow.collectAsState()
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            Column {
                TopAppBar(
                    title = { Text(text = stringResource(id = R.string.info_support_title)) },
                    modifier = Modifier.height(AppDimens.chipSize),
                    navigationIcon = {
                        IconButton(
                            modifier = Modifier.semantics { testTag = "backIcon" },
                            onClick = onNavigateBack,
                            content = { AppIcons.arrowBack() }
                        )
                    },
                    contentColor = MaterialTheme.colors.onPrimary,
                    elevation = 0.dp
                )
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.colorSteel
                )
            }
        },
        content = { paddingValues ->
            InfoAndSupportScreenImpl(
                state = state,
                onAboutClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnAboutClicked)
                },
                onTutorialClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnTutorialClicked)
                },
                onUserManualsClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnHelpGuidesClicked)
                },
                onFaqClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnFaqClicked)
                },
                onReportProblemClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnSupportFormClicked)
                },
                onDeveloperModeClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnDeveloperModeClicked)
                },
                onDeveloperOptionsClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnVersionClicked)
                },
                modifier = Modifier.padding(paddingValues)
            )

            if (state.isDeveloperDialogVisible) {
                // The dialog stays in composition only while isDeveloperDialogVisible is true.
                // When that flag turns false, its remembered password is discarded, so reopening
                // the dialog starts with an empty field.
                DeveloperDialog(viewModel)
            }
        }
    )
}

/**
 * Developer options dialog.
 */
@Composable
private fun DeveloperDialog(viewModel: SupportViewModel) {
    // The password text and its visibility toggle live only in this composition. The view model
    // sees the text only when OK is pressed.
    val passwordState = remember { mutableStateOf("") }
    val passwordShownState = remember { mutableStateOf(false) }

    // Rebuilt on every recomposition from the two state holders, so the field always shows the
    // latest typed text and the current visibility choice.
    val textFieldState = TextFieldState(
        text = passwordState.value,
        label = "Password",
        isPasswordVisible = passwordShownState.value
    )

    // The empty onDismissRequest leaves closing to the Cancel action. OK also does not close the
    // dialog here; it stays open until the view model clears the visibility flag in its state.
    MaterialAlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.submitAction(InfoAndSupportScreenEvent.OnDeveloperPasswordSubmitted(passwordState.value))
                }
            ) {
                // Submits whatever is in passwordState at the moment of the tap, including an
                // empty string if nothing was typed.
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(
                onClick = { viewModel.submitAction(InfoAndSupportScreenEvent.OnDeveloperDialogDismissed) }
            ) {
                Text(text = "Cancel")
            }
        },
        title = { Text(text = "Password") },
        text = {
            Column {
                Spacers.spacerVertical(24.dp)
                // Each keystroke writes to passwordState, which triggers the recomposition that
                // rebuilds textFieldState. The visibility toggle works the same way through
                // passwordShownState.
                OutlinedInputTextField(
                    state = textFieldState,
                    onValueChange = { passwordState.value = it },
                    onPasswordVisibilityChange = { passwordShownState.value = it },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    maxLines = 1,
                    colors = defaultOutlinedTextFieldColors(
                        focusedLabelColor = MaterialTheme.colors.onSurface
                    )
                )
            }
        }
    )
}

/**
 * Stateless: it reads only state and reports every tap through the hoisted callbacks. The modifier
 * carries the Scaffold padding so the list starts below the top bar.
 */
@Composable
private fun InfoAndSupportScreenImpl(
    state: InfoAndSupportScreenState,
    onAboutClick: () -> Unit,
    onTutorialClick: () -> Unit,
    onUserManualsClick: () -> Unit,
    onFaqClick: () -> Unit,
    onReportProblemClick: () -> Unit,
    onDeveloperModeClick: () -> Unit,
    onDeveloperOptionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Vertical scrolling keeps every item reachable on short screens. The scroll position is
    // remembered across recompositions.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
    ) {
        // The five base items always appear in this fixed order. Each test tag gives UI tests a
        // stable handle on its row.
        listItemResTitle(
            titleRes = R.string.info_support_title_about,
            modifier = Modifier.semantics { testTag = "itemAboutFishDeeper" },
            leadingIconRes = R.drawable.ic_glyphs_general_about_24dp,
            onClick = onAboutClick
        )
        listItemResTitle(
            titleRes = R.string.info_support_title_onboarding,
            modifier = Modifier.semantics { testTag = "itemOnboarding" },
            leadingIconRes = R.drawable.ic_glyphs_general_onboarding_24dp,
            onClick = onTutorialClick
        )
        listItemResTitle(
            titleRes = R.string.info_support_title_user_manuals,
            modifier = Modifier.semantics { testTag = "itemUserManuals" },
            leadingIconRes = R.drawable.ic_glyphs_general_manuals_24dp,
            onClick = onUserManualsClick
        )
        listItemResTitle(
            titleRes = R.string.info_support_title_fish_deeper_faq,
            modifier = Modifier.semantics { testTag = "itemFAQ" },
            leadingIconRes = R.drawable.ic_glyphs_general_faq_24dp,
            onClick = onFaqClick
        )
        listItemResTitle(
            titleRes = R.string.info_support_title_report_problem,
            modifier = Modifier.semantics { testTag = "itemReportProblem" },
            leadingIconRes = R.drawable.ic_glyphs_general_report_24dp,
            onClick = onReportProblemClick
        )
        // The developer options row is shown only while isDeveloperModeEnabled is true. It
        // animates in and out rather than jumping.
        AnimatedVisibility(visible = state.isDeveloperModeEnabled) {
            listItemResTitle(
                titleRes = R.string.devmode_toolbar_title,
                modifier = Modifier.semantics {
                    testTag = "itemDeveloperOptions"
                },
                onClick = onDeveloperModeClick,
                leadingIconRes = R.drawable.ic_glyphs_general_premium_24dp,
                iconTint = MaterialTheme.colors.secondary,
            )
        }
        // The spacer uses a plain if, so the 16.dp gap appears or disappears at once while the
        // text below animates. An empty versionSummary hides both.
        if (state.versionSummary.isNotEmpty()) Spacers.spacerVertical(16.dp)
        // noRippleClickable makes the version text tappable without visual feedback. The callback,
        // named onDeveloperOptionsClick, submits OnVersionClicked.
        AnimatedVisibility(visible = state.versionSummary.isNotEmpty()) {
            Text(
                text = state.versionSummary,
                color = AppColors.colorSilver,
                style = MaterialTheme.typography.body2,
                modifier = Modifier
                    .noRippleClickable { onDeveloperOptionsClick() }
                    .padding(horizontal = 20.dp)
            )
        }
        // Trailing space of AppDimens.fabSize height after the last entry, added whether or not
        // the version text is shown.
        Spacers.spacerVertical(AppDimens.fabSize)
    }
}
