/*
 * Shows one bottom sheet whose content switches between mark editors, a lake card, and read-only
 * views of a tracked catch or place, with contest dialogs over the catch view. The holder passed
 * in supplies the requested destination. An effect keyed on that request may hide the sheet,
 * reports the switch, stores the request in local state and then opens the sheet partially or
 * fully. The content renders only the stored destination, which back presses, hiding the sheet and
 * the screens' own close callbacks reset through dismiss. User actions are not handled here but
 * forwarded to the caller as OverlayAction values.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class, ExperimentalMaterial3Api::class)

package app.bottomsheet

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.base.IdentifiedObject
import app.zaldetro.ContestState
import app.zaldetro.ui.OnInit
import app.zaldetro.ui2.ZaldeTroEditRoute
import app.zaldetro.ui2.ZaldeTroEditViewModel
import app.components.ItemList
import app.event2.AccountsAndAgreements
import app.event2.AllTrophies
import app.event2.ContestRulesAgreement
import app.event2.Forecast
import app.event2.GoToSpot
import app.event2.GoToSpotAction
import app.event2.Edit as MarkEdit
import app.event2.MarkShared
import app.event2.OverlayAction
import app.event2.PhotoState
import app.event2.SeeHow
import app.event2.StopMarkSharing
import app.event2.TrophySelected
import app.event2.UiMessage
import app.event2.UnlockPremiumMaps
import app.event2.MessageRequest as WaterInfoSelected
import app.marks.edit.MapPlaceEditScreen
import app.marks.edit.MarkEditViewModel
import app.marks.mapplace.markViewScreen
import zaldetro.components.EditProfileDialog
import zaldetro.components.IneligiblePhotosDialog
import zaldetro.components.MarkCreationMonthDoesNotMatchNowDialog
import zaldetro.components.MissingCatchDetailsDialog
import zaldetro.components.ShareCatchDialog
import zaldetro.components.StopMarkSharingDialog
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardScreenImpl as LakeCardScreen
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardState
import eu.eldenia.app.feature.lakecard.presentation.card.toUiState
import kotlinx.coroutines.delay
import sheets.FDBottomSheet
import sheets.FDBottomSheetDefaults
import sheets.FDBottomSheetState
import zaldetro.components.ContestRulesDialog as contestRulesDialog
import app.bottomsheet.MapState as BottomSheetDestination
import app.bottomsheet.MapStateHolder as ControlSheet
import eu.eldenia.fishdeeper.R
import eu.eldenia.features.valrovan.domain.model.WaterInfo
import eu.eldenia.features.valrovan.domain.model.WaterName
import eu.eldenia.features.valrovan.domain.model.WaterSlug
import app.notification.NoInternetDialog
import app.notification.UnknownErrorDialog

/**
 * peekHeight and noOffset go straight to FDBottomSheet as peek height and horizontal padding.
 * onDestinationChange receives the new destination first and the previous one second, both from
 * the switch effect and from dismiss. Of messages, only the first item is read, and only while a
 * tracked catch is shown.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun MultiscreenBottomSheet(
  peekHeight: Dp = FDBottomSheetDefaults.peekHeight,
  noOffset: Dp = FDBottomSheetDefaults.noOffset,
  bottomSheetState: FDBottomSheetState,
  incomingDestination: ControlSheet,
  zaldeTroEditViewModel: ZaldeTroEditViewModel,
  mapPlaceEditViewModel: MarkEditViewModel,
  messages: ItemList,
  onFDBottomSheetAction: (OverlayAction) -> Unit,
  onDestinationChange: (BottomSheetDestination, BottomSheetDestination) -> Unit = { _, _ -> },
) {

  // The destination actually rendered; it trails the holder's state because only the switch effect
  // below copies it in, and it starts as None, which renders an empty Box.
  var destination by remember { mutableStateOf<BottomSheetDestination>(BottomSheetDestination.None) }

  // backPressFlag marks a dismissal caused by the back button,
  // destinationReachedFlag marks a newly opened destination.
  // Both keep the visibility effect below from dismissing the destination again.
  var backPressFlag by remember { mutableStateOf(false) }
  var destinationReachedFlag by remember { mutableStateOf(false) }

  // clears the current destination and reports the change
  fun dismiss(current: BottomSheetDestination = destination) {
    // Assigned before reporting, so the first argument passed on is None and the second is what
    // was just closed.
    destination = BottomSheetDestination.None
    onDestinationChange(destination, current)
  }

  // sync state for back button
  val isBottomSheetDestinationNotNoState by rememberUpdatedState(destination != BottomSheetDestination.None)

  // Back is taken over only while a destination is shown; with None the press goes to other
  // handlers.
  BackHandler(
    enabled = isBottomSheetDestinationNotNoState,
    onBack = {
      backPressFlag = true
      dismiss()
    }
  )

  // dismiss the destination when the bottom sheet gets hidden
  LaunchedEffect(bottomSheetState.isVisible) {
    // skip when the change came from a back press or a newly opened destination
    if (
      !bottomSheetState.isVisible
      && !backPressFlag
      && !destinationReachedFlag
      && destination != BottomSheetDestination.None
    ) {
      // Reached when the sheet hides with no back press or switch behind it, such as the user
      // dragging it down.
      dismiss()
    }
    // Both flags are reset after every visibility change, so each one excuses only the next change
    // of isVisible.
    backPressFlag = false
    destinationReachedFlag = false
  }

  // Keyed on the requested state, so a new request cancels a run still in progress, including one
  // waiting in the delay below.
  LaunchedEffect(incomingDestination.getState()) {
    // Snapshot taken before destination is overwritten, so the comparisons below still see the old
    // screen.
    val currentDestination = destination
    var cleared = false
    // Only the kind of destination is compared. Going from LakeCard to Tracking.Place hides the
    // sheet and reports, but going between two Tracking.Catch states does neither.
    if (
      bottomSheetState.isVisible
      && incomingDestination.getState()::class != currentDestination::class
    ) {
      bottomSheetState.hide()
      onDestinationChange(incomingDestination.getState(), destination)
      cleared = true
    }

    // A pending request hides the sheet and marks the hide as coming from a switch, so the
    // visibility effect leaves the new destination in place.
    if (incomingDestination.isPending()) {
      destinationReachedFlag = true
      bottomSheetState.hide()
    }

    // Stored in every case, so the content swaps even when the early return below is taken.
    destination = incomingDestination.getState()
    // For the same kind or a pending request, the sheet keeps its current height. For example,
    // going from catch A to catch B only recomposes the view with B's state.
    if (
      incomingDestination.getState()::class == currentDestination::class
      || incomingDestination.isPending()
    ) {
      return@LaunchedEffect
    }

    // Set before any expand, so the false visibility caused by the earlier hide cannot dismiss the
    // destination just stored.
    destinationReachedFlag = true
    // short pause after hiding the previous destination
    if (cleared) {
      // The pause happens only after a different kind of destination was hidden at the top of this
      // effect.
      delay(50)
    }
    // Mark editors get their mark id before the sheet opens fully, one through launchAction and
    // the other through dispatch. Every other kind opens only partially.
    when (val newDestination = incomingDestination.getState()) {
      is BottomSheetDestination.Marked.Catch -> {
        zaldeTroEditViewModel.launchAction(
          OnInit(newDestination.markId, isRoot = true, isFromBottomSheet = true)
        )
        bottomSheetState.expand()
      }

      is BottomSheetDestination.Marked.Place -> {
        mapPlaceEditViewModel.dispatch(
          OnInit(newDestination.markId, isRoot = true, isFromBottomSheet = true)
        )
        bottomSheetState.expand()
      }

      else -> bottomSheetState.partialExpand()
    }
  }
  // The content below switches on the stored destination, not on the holder's current request.
  FDBottomSheet(
    sheetPeekHeight = peekHeight,
    sheetHorizontalPadding = noOffset,
    sheetState = bottomSheetState,
  ) {
    // Captured as a val so smart casts hold inside each branch and its callbacks.
    when (val current = destination) {
      is BottomSheetDestination.Marked.Catch -> {
        ZaldeTroEditRoute(viewModel = zaldeTroEditViewModel)
      }
      is BottomSheetDestination.Marked.Place -> {
        MapPlaceEditScreen(viewModel = mapPlaceEditViewModel)
      }
      is BottomSheetDestination.LakeCard -> {
          // The build's lake card takes its state and one callback a control; the water's own
          // actions read the shown water when tapped.
          val uiState = remember(current) { current.toUiState() }
          // Yields null while the card's data is not a WaterInfo, so the water-bound actions do
          // nothing until a water is loaded.
          val water = { uiState.data as? LakeCardState.WaterInfo }
          // Trophy and premium map taps do not need the water and are forwarded even when no water
          // is loaded.
          LakeCardScreen(
            state = uiState.data,
            onSeeHowClicked = { water()?.let { onFDBottomSheetAction(SeeHow(it.waterId)) } },
            onCloseSnackbarClicked = uiState::closeSnackBar,
            onForecastClicked = {
              water()?.let { onFDBottomSheetAction(Forecast(it.placeId, it.title)) }
            },
            onNavigateBackClicked = ::dismiss,
            onSeeAllClicked = { water()?.let { onFDBottomSheetAction(AllTrophies(it.waterId)) } },
            onTrophyClicked = { onFDBottomSheetAction(TrophySelected(it)) },
            on3DClicked = { water()?.let { onFDBottomSheetAction(WaterInfoSelected(it.toWaterInfo())) } },
            onUnlockPremiumMapsClicked = { onFDBottomSheetAction(UnlockPremiumMaps.INSTANCE) }
          )
      }
      is BottomSheetDestination.Tracking.Catch -> {
        // For a catch the edit action passes false, while the place view below passes true.
        // Sharing sends the mark id with its current shared flag.
        markViewScreen(
          markViewState = current.state,
          onDismiss = ::dismiss,
          onEdit = { onFDBottomSheetAction(MarkEdit(current.state.markId.value, false)) },
          onPhotoClick = { onFDBottomSheetAction(PhotoState(current.state, it)) },
          onShare = { onFDBottomSheetAction(MarkShared(current.state.markId.value, current.state.shareCatchButtonState.shared)) },
        )
        // Only the head of the list is shown. It stays until the caller removes it after a
        // DismissMessage, and items that are not CatchDialog render nothing.
        if (messages.items.isNotEmpty()) {
          // The window size class is taken from the hosting Activity, so this branch needs
          // LocalContext to be one.
          val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
          // When the head message goes, the next one appears on the following composition.
          val message = messages.items.first()
          if (message is UiMessage.CatchDialog) {
            when (val state = message.message) {
              is ContestState.ShareDialog -> {
                // Each confirming button in these dialogs sends DismissMessage first and then the
                // action it confirms.
                ShareCatchDialog(
                  onDismissRequest = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onConfirmation = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(
                      MarkShared(
                        current.state.markId.value,
                        current.state.shareCatchButtonState.shared
                      )
                    )
                  },
                  painter = if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact) {
                    // Windows with a compact height show the share dialog without its picture.
                    null
                  } else {
                    painterResource(id = R.drawable.house_on_the_lake)
                  }
                )
              }
              // States without data are matched by equality, not by type.
              ContestState.IneligiblePhotos -> {
                IneligiblePhotosDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  }
                )
              }
              // Confirming asks to stop sharing this view's mark.
              ContestState.StopSharing -> {
                StopMarkSharingDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onPositiveClick = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(StopMarkSharing(markId = current.state.markId.value))
                  }
                )
              }
              is ContestState.ContestRules -> {
                // The neutral button opens agreements for the rules' code but leaves the dialog
                // up, since it sends no DismissMessage.
                contestRulesDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onPositiveClick = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(
                      ContestRulesAgreement(
                        markId = current.state.markId.value,
                        code = state.code
                      )
                    )
                  },
                  onNeutralClick = {
                    onFDBottomSheetAction(AccountsAndAgreements(agreementCode = state.code))
                  }
                )
              }
              // Confirming opens the accounts and agreements screen with its default arguments,
              // without an agreement code.
              ContestState.EditProfile -> {
                EditProfileDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onPositiveClick = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(AccountsAndAgreements())
                  }
                )
              }
              // Has a single button, which only dismisses.
              ContestState.MarkCreationMonthDoesNotMatchNow -> {
                MarkCreationMonthDoesNotMatchNowDialog {
                  onFDBottomSheetAction(OverlayAction.DismissMessage(UiMessage.CatchDialog::class))
                }
              }
              is ContestState.UnknownError -> {
                // Has a single button, which only dismisses.
                UnknownErrorDialog {
                  onFDBottomSheetAction(OverlayAction.DismissMessage(UiMessage.CatchDialog::class))
                }
              }
              // Confirming opens the catch editor with false, the same as the view's edit action,
              // so the missing details can be entered.
              ContestState.MissingCatchDetails -> {
                MissingCatchDetailsDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onPositiveClick = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(MarkEdit(markId = current.state.markId.value, false))
                  },
                )
              }
              is ContestState.NoInternet -> {
                // Only dismissal is offered.
                NoInternetDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                )
              }
              else -> {}
            }
          }
        }
      }
      is BottomSheetDestination.Tracking.Place -> {
        // Route actions pass the place's map location, and the alternative one also carries the
        // route action chosen on the screen.
        markViewScreen(
          markViewState = current.state,
          onDismiss = ::dismiss,
          onEdit = { onFDBottomSheetAction(MarkEdit(current.state.markId.value, true)) },
          onPhotoClick = { onFDBottomSheetAction(PhotoState(current.state, it)) },
          goToDestinationClick = {
            onFDBottomSheetAction(GoToSpot(location = current.state.mapLocation))
          },
          goToAlternativeDestinationClick = {
            onFDBottomSheetAction(
              GoToSpotAction(
                location = current.state.mapLocation,
                action = it
              )
            )
          },
        )
      }

      else -> Box(modifier = Modifier.fillMaxSize())
    }
  }
}

/** The shown water as the 3D view's request takes it: its id, name and slug. */
private fun LakeCardState.WaterInfo.toWaterInfo() =
  WaterInfo.EMPTY.copy(id = waterId, name = WaterName.of(title), slug = WaterSlug.of(slug))
