/*
 * Draws the trophy board from the view model's state and forwards each tap to it as an event,
 * never changing state itself. Effects travel the other way: a coroutine tied to the view model
 * collects them and hands each to the caller's navigation callback. The country row is tapped, the
 * view model answers with an OpenCountrySelection effect, and the caller opens its picker. A
 * trophy card is tapped, the view model looks the entry up among its loaded trophies and answers
 * with OpenTrophy. The list is laid out top to bottom as spacer, country row, messages, trophy
 * cards, loading spinner and a bottom spacer.
 */
package app.di.factories

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.listItemText
import app.fishing.model.ComponentImageBoxState
import app.resource.ids.AppDrawables
import app.resource.ids.AppStrings
import app.trophy.TrophyCard
import app.trophy.TrophyCardState
import eu.eldenia.features.contests.domain.entity.Trophy
import eu.eldenia.features.contests.presentation.selection.SimpleSelectionItem
import ui.theme.AppDimens
import ui.theme.AppTheme
import ui.theme.Spacers

/**
 * The contest's trophy board: the chosen country (a tap opens the country selection), its
 * trophies as cards (a tap opens the trophy) and a button to join the competition.
 */
@Composable
fun CynoLioScreen(
    viewModel: CynoLioViewModel,
    onBackCallback: () -> Unit,
    onCountrySelectionCallback: (List<SimpleSelectionItem>) -> Unit,
    onJoinCompetitionCallback: () -> Unit,
    onTrophyItemCallback: (Trophy) -> Unit,
) {
    // Each new state the view model publishes recomposes the screen.
    val state by viewModel.state.collectAsState()
    // The effect collector below is keyed only on the view model, so it holds these wrappers
    // rather than the raw lambdas. A new callback from the caller is then used at once, without
    // restarting the collection.
    val onCountrySelection by rememberUpdatedState(onCountrySelectionCallback)
    val onTrophyItem by rememberUpdatedState(onTrophyItemCallback)
    // Collection starts once per view model and is cancelled when the screen leaves composition.
    // Effects come from a shared flow with no replay, so one emitted while nothing collects is not
    // kept.
    LaunchedEffect(viewModel) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is CynoLioViewModel.Effect.OpenCountrySelection -> onCountrySelection(effect.items)
                is CynoLioViewModel.Effect.OpenTrophy -> onTrophyItem(effect.trophy)
            }
        }
    }
    // The whole scaffold sits inside the app's theme, so the material components take its colours
    // and type.
    AppTheme {
        // The join button floats over the list, and the scaffold's inner padding is applied to the
        // list.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(AppStrings.cynoLioTitle)) },
                    navigationIcon = {
                        IconButton(onClick = onBackCallback) {
                            Icon(painterResource(AppDrawables.backIcon), contentDescription = "backIcon")
                        }
                    },
                    elevation = 0.dp,
                )
            },
            floatingActionButton = {
                ExtendedFloatingActionButton(
                    text = { Text(stringResource(AppStrings.cynoLioDescription)) },
                    onClick = onJoinCompetitionCallback,
                )
            },
        ) { padding ->
            LazyColumn(modifier = Modifier.padding(padding)) {
                // Leaves 16 dp of space above the country row.
                item { Spacers.spacerVertical(16.dp) }
                item {
                    // An empty country name, as before any country is loaded, shows the prompt to
                    // select a country instead.
                    listItemText(
                        title = state.countryState.name.ifEmpty { stringResource(AppStrings.selectCountryTitle) },
                        onClick = { viewModel.dispatch(CynoLioEvent.OnCountrySelectionClicked) },
                    )
                }
                // The view model keeps at most one message, so this adds either no item or one.
                state.messages.forEach { message -> item { listItemText(title = message) } }
                // Keying by the trophy id keeps each card's composition tied to its trophy when
                // the list changes. The ids must therefore be unique within the list. Whatever
                // TrophyCard passes to its onClick is dispatched as the entry id, and the view
                // model opens the trophy whose id equals it.
                items(state.items, key = { it.id.value }) { item ->
                    TrophyCard(
                        state = TrophyCardState(
                            id = item.id,
                            title = item.title,
                            attributes = item.subtitle,
                            name = item.username,
                            imageState = ComponentImageBoxState(photoUrl = item.photoUrl.value),
                        ),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        onClick = { viewModel.dispatch(CynoLioEvent.OnEntrySelected(it)) },
                    )
                }
                // While loading, the spinner is the last item, below any cards already shown.
                if (state.loading) {
                    item {
                        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                }
                // Space as tall as the floating button, so the last card can scroll clear of it.
                item { Spacers.spacerVertical(AppDimens.fabSize) }
            }
        }
    }
}
