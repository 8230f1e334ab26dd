/*
 * Renders the rewards-for-scans screen from the view model's state and turns each user action into
 * a DalnoRoEvent sent back to it. DalnoRoScreen does the wiring: it collects stateFlow, stacks a
 * transparent close bar and a loading spinner over the content, and shows at most one dialog,
 * taken from the head of state.messages. DalnoRoScreenImpl only draws; it gets the state and three
 * callbacks and never sees the view model, so which event each tap sends is decided solely by the
 * lambdas passed in DalnoRoScreen. The content must not be composed while uiState is null, because
 * DalnoRoScreenImpl asserts it is non-null.
 */
package dalnoro

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.components.CapsuleButtonString
import app.components.LabelText
import app.components.progressIndicator
import app.notification.NoInternetDialog
import app.notification.UnknownErrorDialog
import app.ui.annotate
import app.ui.getNavigationBarHeight
import app.ui.getStatusBarHeight
import logging.Logger
import resources.R
import subscriptions.components.AgreementsConsentDialog
import subscriptions.components.LoadingDialog
import subscriptions.components.NotEnoughPointsDialog
import subscriptions.components.PremiumExtendedDialog
import subscriptions.databinding.RewardForScansBinding
import ui.extensions.setClickableLinks
import ui.extensions.supportWideScreenPadding
import ui.extensions.thenIf
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import ui.theme.medium

/**
 * Stateful entry point that reads the view model's state and maps both back navigation and the
 * close icon to OnCloseClicked. Dialogs are composed outside the Scaffold, so they still appear
 * while uiState is null and only the content is skipped.
 */
@Composable
internal fun DalnoRoScreen(viewModel: RewardsViewModel) {
    // Always enabled, so system back never leaves the screen directly; it only sends the same
    // event as the close icon.
    BackHandler(enabled = true, onBack = {
        viewModel.dispatch(DalnoRoEvent.OnCloseClicked)
    })
    // collectAsState recomposes the whole screen on each emission of stateFlow, so every read of
    // state below reflects the latest value.
    val state = viewModel.stateFlow.collectAsState().value
    val isPortrait = LocalConfiguration.current.orientation ==
        Configuration.ORIENTATION_PORTRAIT

    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) {
        // Nothing is drawn until the ui state is available
        if (state.uiState == null) return@Scaffold

        // onDismiss sends OnScanClicked, onSubscribe sends OnDismissed and onRestore sends
        // OnRetryClicked. DalnoRoScreenImpl fires them from the terms link, the first span of the
        // not-uploaded-scans text and the redeem button, in that order.
        DalnoRoScreenImpl(
            state = state,
            onDismiss = {
                viewModel.dispatch(DalnoRoEvent.OnScanClicked)
            },
            onSubscribe = {
                viewModel.dispatch(DalnoRoEvent.OnDismissed)
            },
            onRestore = {
                viewModel.dispatch(DalnoRoEvent.OnRetryClicked)
            }
        )

        // Composed after the content, so it is drawn above it with a transparent background. In
        // portrait it is pushed below the status bar. In landscape it gets end padding equal to
        // the navigation bar height, keeping the close icon clear of a side navigation bar.
        TopAppBar(
            title = {},
            modifier = Modifier
                .heightIn(min = AppDimens.chipSize)
                .thenIf(isPortrait) {
                    padding(top = getStatusBarHeight(LocalContext.current))
                }
                .thenIf(isPortrait.not()) {
                    padding(end = getNavigationBarHeight(LocalContext.current))
                },
            navigationIcon = { },
            actions = {
                IconButton(
                    onClick = {
                        viewModel.dispatch(DalnoRoEvent.OnCloseClicked)
                    }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ml_ic_close),
                        contentDescription = null,
                    )
                }
            },
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 0.dp
        )

        // The spinner overlays the content rather than replacing it, so the screen stays composed
        // underneath while loading.
        if (state.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                progressIndicator(isVisible = true)
            }
        }
    }

    // Only the first queued message is shown. Later entries appear only once the earlier ones have
    // left the list.
    if (state.messages.isEmpty().not()) {
        val dialog = state.messages.first()

        // The Empty, Retry and PremiumExtended dialogs dismiss with a second argument of true,
        // while Idle, Failed and Loading pass only the id. Idle is the only case with a second
        // action, which sends OnUpdateAgreementsClicked with the same id.
        when (dialog) {
            DalnoRoState.Idle -> AgreementsConsentDialog(
                onDismiss = {
                    viewModel.dispatch(
                        DalnoRoEvent.OnDialogDismissed(dialog.id)
                    )
                },
                onPositiveClick = {
                    viewModel.dispatch(
                        DalnoRoEvent.OnUpdateAgreementsClicked(dialog.id)
                    )
                }
            )
            DalnoRoState.Empty -> {
                NoInternetDialog {
                    viewModel.dispatch(
                        DalnoRoEvent.OnDialogDismissed(dialog.id, true)
                    )
                }
            }
            DalnoRoState.Retry -> UnknownErrorDialog {
                viewModel.dispatch(
                    DalnoRoEvent.OnDialogDismissed(dialog.id, true)
                )
            }
            DalnoRoState.Failed -> {
                NotEnoughPointsDialog {
                    viewModel.dispatch(
                        DalnoRoEvent.OnDialogDismissed(dialog.id)
                    )
                }
            }
            is DalnoRoState.PremiumExtended -> PremiumExtendedDialog(
                months = dialog.monthsExtended,
                onClick = {
                    viewModel.dispatch(
                        DalnoRoEvent.OnDialogDismissed(dialog.id, true)
                    )
                }
            )
            DalnoRoState.Loading -> LoadingDialog {
                viewModel.dispatch(
                    DalnoRoEvent.OnDialogDismissed(dialog.id)
                )
            }
        }
    }
}

/**
 * Stateless layout of the screen body. It reads uiState for the title, the optional points panel
 * and the redeem button, and reads the top-level state for the two icon rows of the inflated terms
 * view.
 */
@OptIn(ExperimentalTextApi::class, ExperimentalFoundationApi::class)
@Composable
private fun DalnoRoScreenImpl(
    state: DalnoRoViewState,
    onDismiss: () -> Unit,
    onSubscribe: () -> Unit,
    onRestore: () -> Unit
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable AndroidView factory below.
    val tosText = stringResource(id = R.string.ml_key_freemium_agreement)

    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        val isPortrait = LocalConfiguration.current.orientation ==
            Configuration.ORIENTATION_PORTRAIT
        val uiState = state.uiState

        // The top padding of AppDimens.chipSize keeps the text below the overlaid app bar, whose
        // minimum height is the same value. Status bar and navigation bar insets are added only in
        // portrait.
        Column(
            Modifier
                .padding(top = AppDimens.chipSize)
                .thenIf(isPortrait) {
                    padding(
                        top = getStatusBarHeight(LocalContext.current),
                        bottom = getNavigationBarHeight(LocalContext.current)
                    )
                }
                .supportWideScreenPadding()
        ) {
            if (isPortrait) {
                Spacers.spacerVertical(64.dp)
            }

            Spacers.spacerVertical(16.dp)

            // The non-null assertion relies on DalnoRoScreen returning before this
            // composable is called when uiState is null.
            LabelText(
                text = uiState!!.titleText,
                subtitleText = uiState.subtitleText,
                gravity = TextAlign.Center
            )

            Spacers.spacerVertical(24.dp)

            // The whole points panel, including the redeem button, is omitted when
            // showProgressContainer is false. Only the title and the terms view remain.
            if (uiState.showProgressContainer) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = AppColors.colorOverlayLight
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 32.dp,
                                bottom = 24.dp
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The fill fraction is remainder over cost. For example, pointsRemainder
                        // 30 and featurePoints 100 give 0.3, so the bar is 30 percent filled.
                        LinearProgressIndicator(
                            progress = uiState.pointsRemainder / uiState.featurePoints,
                            color = AppColors.colorGreenDeep,
                            backgroundColor = AppColors.colorOverlayLight,
                            modifier = Modifier
                                .height(20.dp)
                                .fillMaxWidth()
                                .clip(shape = RoundedCornerShape(10.dp))
                        )

                        Spacers.spacerVertical(16.dp)

                        Text(
                            text = uiState.pointsText,
                            style = MaterialTheme.typography.body2
                        )

                        // The text is annotated on each recomposition, and the click handler below
                        // looks up spans in this same annotated string.
                        if (uiState.notUploadedScansTextVisible) {
                            val annotatedString = annotate(uiState.notUploadedScansText, true, true)

                            Spacers.spacerVertical(12.dp)

                            ClickableText(
                                text = annotatedString,
                                style = MaterialTheme.typography.body2,
                                onClick = { index ->
                                    val url = annotatedString
                                        .spanStyles
                                        .indexOfFirst {
                                            // Finds the first span whose start is inclusive and
                                            // end exclusive around the tapped offset. With spans
                                            // [5,10) and [20,25), tapping 7 gives 0 and calls
                                            // onSubscribe, tapping 22 gives 1 and is only logged,
                                            // and tapping 12 gives -1, which becomes null and is
                                            // ignored.
                                            index < it.end && it.start <= index
                                        }
                                        .takeUnless { it < 0 }

                                    if (url != null) {
                                        if (url == 0) {
                                            onSubscribe()
                                        } else {
                                            Logger.log("There are only 1 links")
                                        }
                                    }
                                }
                            )
                        }

                        if (uiState.pointsLimitTextVisible) {
                            Spacers.spacerVertical(16.dp)

                            Text(
                                text = uiState.pointsLimitText,
                                color = Color(uiState.pointsLimitTextColor),
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                }

                Spacers.spacerVertical(16.dp)

                val textStyle = MaterialTheme.typography.subtitle1
                    .medium()

                // A disabled button keeps the red hue at one third opacity, because enabled=false
                // alone does not change the supplied backgroundColor.
                val color = if (uiState.redeemButtonEnabled) {
                    AppColors.colorRed
                } else {
                    AppColors.colorRed.copy(alpha = 0.33f)
                }

                // The click is forwarded to onRestore, which DalnoRoScreen maps to OnRetryClicked.
                CapsuleButtonString(
                    text = uiState.redeemButtonText,
                    textStyle = textStyle,
                    textColor = MaterialTheme.colors.primary,
                    backgroundColor = color,
                    shape = RoundedCornerShape(12.dp),
                    elevation = 0.dp,
                    enabled = uiState.redeemButtonEnabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .sizeIn(minHeight = 56.dp),
                    onClick = { onRestore() }
                )
            }

            Spacers.spacerVertical(64.dp)

            // The factory runs only when the view is first created, and there is no update block.
            // The icons and texts from state are therefore applied once and are not refreshed on
            // later recompositions.
            AndroidView(
                factory = { context ->
                    val binding = RewardForScansBinding
                        .inflate(
                            LayoutInflater.from(context)
                        )

                    with(binding.checkTermsAndConditionsTextView) {
                        // The callback gets the index of the tapped link in tosText. Index 0 calls
                        // onDismiss and any other index is only logged.
                        setClickableLinks(tosText) {
                            when (it) {
                                0 -> onDismiss()
                                else -> {
                                    Logger.log("There is only 1 link!")
                                }
                            }
                        }
                    }
                    binding.firstImage.setImageResource(state.firstIconRes)
                    binding.secondImage.setImageResource(state.secondIconRes)
                    binding.firstText.text = state.firstText
                    binding.secondText.text = state.secondText

                    binding.root
                }
            )

            // Trailing space equal to AppDimens.fabSize after the terms view, so the scrollable
            // column can move its last content further up.
            Spacers.spacerVertical(AppDimens.fabSize)
        }
    }
}
