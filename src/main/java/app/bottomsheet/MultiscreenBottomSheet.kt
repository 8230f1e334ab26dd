@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.bottomsheet

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import app.event2.MarkEdit
import app.event2.MarkShared
import app.event2.OverlayAction
import app.event2.PhotoState
import app.event2.SeeHow
import app.event2.StopMarkSharing
import app.event2.TrophySelected
import app.event2.UiMessage
import app.event2.UnlockPremiumMaps
import app.event2.WaterInfoSelected
import app.marks.edit.MapPlaceEditScreen
import app.marks.edit.MarkEditViewModel
import app.marks.mapplace.markViewScreen
import zaldetro.components.EditProfileDialog
import zaldetro.components.IneligiblePhotosDialog
import zaldetro.components.MarkCreationMonthDoesNotMatchNowDialog
import zaldetro.components.MissingCatchDetailsDialog
import zaldetro.components.ShareCatchDialog
import zaldetro.components.StopMarkSharingDialog
import eu.eldenia.app.feature.lakecard.presentation.card.LakeCardScreen
import eu.eldenia.app.feature.lakecard.presentation.card.toUiState
import kotlinx.coroutines.delay
import sheets.FDBottomSheet
import sheets.FDBottomSheetDefaults
import sheets.FDBottomSheetState
import whatsnew2.contestRulesDialog
import app.notification.NoInternetDialog
import app.notification.UnknownErrorDialog

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun MultiscreenBottomSheet(
  peekHeight: Dp = FDBottomSheetDefaults.peekHeight,
  noOffset: Dp = FDBottomSheetDefaults.noOffset,
  bottomSheetState: FDBottomSheetState,
  incomingDestination: ControlSheet,
  zaldeTroEditViewModel: ZaldeTroEditViewModel,
  mapPlaceEditViewModel: MarkEditViewModel,
  messages: ItemList<IdentifiedObject>,
  onFDBottomSheetAction: (OverlayAction) -> Unit,
  onDestinationChange: (BottomSheetDestination, BottomSheetDestination) -> Unit = { _, _ -> },
) {

  // Starts as NoState, which renders the empty Box below and keeps the back handler disabled.
  var destination by remember { mutableStateOf<BottomSheetDestination>(BottomSheetDestination.NoState) }

  // backPressFlag marks a dismissal caused by the back button,
  // destinationReachedFlag marks a newly opened destination.
  // Both keep the visibility effect below from dismissing the destination again.
  var backPressFlag by remember { mutableStateOf(false) }
  var destinationReachedFlag by remember { mutableStateOf(false) }

  // clears the current destination and reports the change
  fun dismiss(current: BottomSheetDestination = destination) {
    destination = BottomSheetDestination.NoState
    // Reset first so the callback receives NoState as the new destination and `current` as the one
    // just closed.
    onDestinationChange(destination, current)
  }

  // sync state for back button
  val isBottomSheetDestinationNotNoState by rememberUpdatedState(destination != BottomSheetDestination.NoState)

  BackHandler(
    enabled = isBottomSheetDestinationNotNoState,
    onBack = {
      backPressFlag = true
      dismiss()
    }
  )

  // dismiss the destination when the bottom sheet gets hidden
  LaunchedEffect(bottomSheetState.isVisible()) {
    // skip when the change came from a back press or a newly opened destination
    if (
      !bottomSheetState.isVisible()
      && !backPressFlag
      && !destinationReachedFlag
      && destination != BottomSheetDestination.NoState
    ) {
      dismiss()
    }
    // Both flags are cleared after every visibility change, so each one suppresses a single
    // dismissal.
    backPressFlag = false
    destinationReachedFlag = false
  }

  LaunchedEffect(incomingDestination.destination) {
    // Captured before the assignment below, so the class comparisons and the change report refer
    // to the destination being replaced, not the incoming one.
    val currentDestination = destination
    var cleared = false
    if (
      bottomSheetState.isVisible()
      && incomingDestination.destination::class != currentDestination::class
    ) {
      bottomSheetState.hide()
      // The arguments are new then old. `destination` still holds the previous value here because
      // it is reassigned only further down.
      onDestinationChange(incomingDestination.destination, destination)
      cleared = true
    }

    // A pending destination is never shown, even when its class matches the current one.
    if (incomingDestination.isPending()) {
      bottomSheetState.hide()
    }

    destination = incomingDestination.destination
    if (
      incomingDestination.destination::class == currentDestination::class
      || incomingDestination.isPending()
    ) {
      // A destination of the same class only replaces the stored data. The view models are not
      // re-initialised and the sheet keeps its position. A pending destination is stored but stays
      // hidden.
      return@LaunchedEffect
    }

    // Hiding the previous destination or expanding this one changes visibility and restarts the
    // visibility effect. This flag stops that effect from dismissing the destination that was just
    // opened.
    destinationReachedFlag = true
    // short pause after hiding the previous destination
    if (cleared) {
      // Runs only when a different destination was hidden above. The next one opens 50 ms later
      // instead of in the same frame.
      delay(50)
    }
    when (val newDestination = incomingDestination.destination) {
      is BottomSheetDestination.Marked.Catch -> {
        // Opens the existing mark in edit mode (createMark = false) before the sheet expands, so
        // the view model is initialised when the content appears.
        zaldeTroEditViewModel.launchAction(
          OnInit(newDestination.markId, createMark = false, editMode = true)
        )
        // Edit screens open fully expanded. Every other destination opens partially expanded.
        bottomSheetState.expand()
      }

      is BottomSheetDestination.Marked.Place2 -> {
        mapPlaceEditViewModel.dispatch(
          OnInit(newDestination.markId, createMark = false, editMode = true)
        )
        bottomSheetState.expand()
      }

      else -> bottomSheetState.partialExpand()
    }
  }
  FDBottomSheet(
    peekHeight = peekHeight,
    noOffset = noOffset,
    sheetState = bottomSheetState,
  ) {
    // Content follows `destination` even while the sheet is hidden, so a pending destination is
    // still composed.
    when (val current = destination) {
      is BottomSheetDestination.Marked.Catch -> {
        ZaldeTroEditRoute(model = zaldeTroEditViewModel)
      }
      is BottomSheetDestination.Marked.Place2 -> {
        MapPlaceEditScreen.ViewModelScreen(model = mapPlaceEditViewModel)
      }
      is BottomSheetDestination.LakeCard -> {
          LakeCardScreen(
            state = current.toUiState(),
            onReportClick = { onFDBottomSheetAction(SeeHow(it)) },
            onForecastClick = { waterId, title ->
              onFDBottomSheetAction(Forecast(waterId, title))
            },
            onStateChanged = ::dismiss,
            onHistoricCatchClick = { onFDBottomSheetAction(AllTrophies(it)) },
            onHistoricTrophyClick = { onFDBottomSheetAction(TrophySelected(it)) },
            onHistoricLandingClick = { onFDBottomSheetAction(WaterInfoSelected(it)) },
            onLanmeLiaClick = { onFDBottomSheetAction(UnlockPremiumMaps) }
          )
      }
      is BottomSheetDestination.Tracking.TrackedCatch -> {
        markViewScreen(
          markViewState = current.state,
          onDismiss = ::dismiss,
          onEdit = { onFDBottomSheetAction(MarkEdit(current.state.markId, false)) },
          onPhotoClick = { onFDBottomSheetAction(PhotoState(current.state, it)) },
          onShare = { onFDBottomSheetAction(MarkShared(current.state.markId, current.state.shareCatchButtonState.isShared())) },
        )
        // Only the first queued message is shown. Messages of other types leave the queue
        // untouched here.
        if (messages.items.isNotEmpty()) {
          val windowSizeClass = calculateWindowSizeClass(LocalContext.current as Activity)
          val message = messages.items.first()
          if (message is UiMessage.CatchDialog) {
            when (val state = message.message) {
              is ContestState.ShareDialog -> {
                ShareCatchDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onConfirm = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(
                      MarkShared(
                        current.state.markId,
                        current.state.shareCatchButtonState.isShared()
                      )
                    )
                  },
                  image = if (windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact) {
                    null
                  } else {
                    painterResource(id = R.drawable.house_on_the_lake)
                  }
                )
              }
              ContestState.IneligiblePhotos -> {
                IneligiblePhotosDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  }
                )
              }
              ContestState.StopSharing -> {
                StopMarkSharingDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onConfirm = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(StopMarkSharing(markId = current.state.markId))
                  }
                )
              }
              is ContestState.ContestRules -> {
                contestRulesDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onConfirm = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(
                      ContestRulesAgreement(
                        markId = current.state.markId,
                        contestCode = state.code
                      )
                    )
                  },
                  onOpenProfile = {
                    onFDBottomSheetAction(AccountsAndAgreements(contestCode = state.code))
                  }
                )
              }
              ContestState.EditProfile -> {
                EditProfileDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onConfirm = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(AccountsAndAgreements())
                  }
                )
              }
              ContestState.MarkCreationMonthMismatch -> {
                MarkCreationMonthDoesNotMatchNowDialog {
                  onFDBottomSheetAction(OverlayAction.DismissMessage(UiMessage.CatchDialog::class))
                }
              }
              is ContestState.UnknownError -> {
                UnknownErrorDialog {
                  onFDBottomSheetAction(OverlayAction.DismissMessage(UiMessage.CatchDialog::class))
                }
              }
              ContestState.MissingCatchDetails -> {
                MissingCatchDetailsDialog(
                  onDismiss = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                  },
                  onConfirm = {
                    onFDBottomSheetAction(
                      OverlayAction.DismissMessage(UiMessage.CatchDialog::class)
                    )
                    onFDBottomSheetAction(MarkEdit(markId = current.state.markId, false))
                  },
                )
              }
              is ContestState.NoInternet -> {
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
      is BottomSheetDestination.Tracking.TrackedPlace -> {
        markViewScreen(
          markViewState = current.state,
          onDismiss = ::dismiss,
          onEdit = { onFDBottomSheetAction(MarkEdit(current.state.markId, true)) },
          onPhotoClick = { onFDBottomSheetAction(PhotoState(current.state, it)) },
          goToDestinationClick = {
            onFDBottomSheetAction(GoToSpot(markLocation = current.state.mapLocation))
          },
          goToAlternativeDestinationClick = {
            onFDBottomSheetAction(
              GoToSpotAction(
                markLocation = current.state.mapLocation,
                appAction = it
              )
            )
          },
        )
      }

      else -> Box(modifier = Modifier.fillMaxSize())
    }
  }
}
