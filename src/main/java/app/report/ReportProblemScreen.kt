/*
 * Renders a problem-report screen: a toolbar with back and send buttons, a multiline text field,
 * and an info text with two tappable spans. The field's TextFieldState is held locally with
 * remember, so typed text stays in the composable until the send button reads it. Back, send and
 * span taps each become a ReportAction passed to viewModel.handleEvent. ReportProblemScreenContent
 * only forwards to ReportProblemScreenImpl, which builds the layout and maps tap offsets to the
 * two callbacks.
 */
package app.report

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.components.ComponentTextField
import app.components.ComponentTopBar
import app.fishing.model.TextFieldState
import app.ui.AnnotatedTextUtils
import logging.Logger
import ui.theme.AppColors
import ui.theme.AppDimens
import ui.theme.Spacers
import eu.eldenia.fishdeeper.R

@Composable
fun ReportProblemScreen(viewModel: SupportViewModel) {
    // The system back gesture and the toolbar arrow send the same BackTriggered action, so both
    // paths are handled in one place.
    BackHandler {
        viewModel.handleEvent(ReportAction.BackTriggered)
    }
    val hint = stringResource(id = R.string.report_problem_input_field_hint)
    // The hint is read when the state is first created, and remember keeps the typed text across
    // recompositions.
    val inputText = remember { mutableStateOf(TextFieldState(text = "", hintText = hint, isFocused = false)) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val toolbarTitle = stringResource(id = R.string.report_problem_toolbar_title)
            ComponentTopBar(
                title = toolbarTitle,
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationIconClick = {
                    viewModel.handleEvent(ReportAction.BackTriggered)
                },
            ) {
                // The current text is read at click time with no check here, so an empty field
                // still sends an empty string.
                IconButton(
                    onClick = {
                        viewModel.handleEvent(ReportAction.SendButtonClicked(inputText.value.text))
                    },
                    modifier = Modifier.semantics { testTag = "sendReportButton" }
                ) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
                }
            }
        },
        content = {
            ReportProblemScreenContent(
                inputText,
                firstAction = {
                    viewModel.handleEvent(ReportAction.DidSendReport)
                },
                secondAction = {
                    viewModel.handleEvent(ReportAction.ReportDiscarded)
                },
            )
        }
    )
}


@Composable
fun ReportProblemScreenContent(
    state: State<TextFieldState>,
    firstAction: () -> Unit,
    secondAction: () -> Unit
) {
    ReportProblemScreenImpl(state, firstAction, secondAction)
}

/**
 * Typing and focus changes are written back only if the passed State is really a MutableState; for
 * a read-only State they are silently dropped.
 */
@Composable
fun ReportProblemScreenImpl(
    state: State<TextFieldState>,
    firstAction: () -> Unit,
    secondAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacers.spacerVertical(16.dp)
        ComponentTextField(
            state = state.value,
            onValueChange = remember(state) {
                { stateText: String ->
                    if (state is MutableState<TextFieldState>) {
                        // copy replaces only the text, so the hint and focus flag are kept.
                        state.value = state.value.copy(text = stateText)
                    }
                }
            },
            onFocusChange = remember(state) {
                { hasFocus: Boolean ->
                    if (state is MutableState<TextFieldState>) {
                        // Only the focus flag changes; the text is kept.
                        state.value = state.value.copy(isFocused = hasFocus)
                    }
                }
            },
            singleLine = false,
        )
        Spacers.spacerVertical(16.dp)
        // The order of the span styles produced here decides which callback a tap runs.
        val annotatedText = AnnotatedTextUtils.annotate(
            text = stringResource(id = R.string.report_problem_label_info)
        )
        val style = MaterialTheme.typography.subtitle2.copy(color = AppColors.colorSilver)
        ClickableText(
            text = annotatedText,
            style = style,
            onClick = remember(annotatedText, firstAction, secondAction) {
                { offset ->
                    annotatedText.spanStyles
                        .indexOfFirst { it.start <= offset && offset < it.end }
                        .takeIf { it >= 0 }
                        ?.let {
                            // Spans are treated as [start, end). For example, a tap at offset 12
                            // inside spanStyles[1] runs secondAction. A tap outside every span
                            // gives -1, which takeIf discards, so nothing happens. Where spans
                            // overlap, the earliest one wins.
                            when (it) {
                                0 -> firstAction()
                                1 -> secondAction()
                                else -> Logger.error("There are only 2 links")
                            }
                        }
                }
            }
        )
        // Leaves empty space the height of AppDimens.fabSize below the info text.
        Spacers.spacerVertical(AppDimens.fabSize)
    }
}
