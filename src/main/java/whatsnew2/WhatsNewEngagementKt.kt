/*
 * Shows a what's-new engagement screen that lists the user's catches as checkable rows, with
 * buttons to share the selected ones or skip. WhatsNewEngagementScreen composes its content only
 * while state.dialogVisible is true and passes everything to the private implementation. That
 * implementation shows a progress indicator while state.loading, and otherwise one CatchItem per
 * catch. Every tap on a row, its image or its checkbox goes to state.toggleChecked with the row's
 * index. The share button hands onShareClick to state.shareCatches. When the newest message is a
 * contest-rules message, a three-button dialog is drawn over the screen.
 */
package whatsnew2

import android.content.Intent
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.components.ComponentImageBox
import app.components.ComponentWhatsNew
import app.components.LabelText
import app.components.MessagesList
import app.components.RoundedRectMainButton
import app.components.drawCheckbox
import app.components.progressIndicator
import app.event2.UiMessage
import app.fishing.model.ComponentImageBoxState
import eu.eldenia.fishdeeper.R
import messages.LiveMessage
import ui.theme.colorBlack
import ui.theme.colorRed
import ui.theme.colorSilver
import ui.theme.colorWhite
import ui.theme.medium
import ui.theme.spacerHorizontal
import ui.theme.spacerVertical
import ui.theme.subtitle2Style

/**
 * Stacks the three buttons in a right-aligned column. The title, the body text and each button's
 * content come from the lambdas passed in.
 */
@Composable
fun ContestRulesDialog(
  onDismiss: () -> Unit,
  onPositiveClick: () -> Unit,
  onNeutralClick: () -> Unit
) = AlertDialog(
  onDismissRequest = onDismiss,
  buttons = {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(end = 16.dp, bottom = 16.dp),
      verticalArrangement = Arrangement.SpaceBetween,
      horizontalAlignment = Alignment.End
    ) {
      TextButton(
        onClick = onPositiveClick,
        content = acceptButtonLambda
      )

      TextButton(
        onClick = onNeutralClick,
        content = rulesButtonLambda
      )

      // This button uses the same onDismiss as the dialog's dismiss request, so tapping outside
      // the dialog and pressing this button do the same thing.
      TextButton(
        onClick = onDismiss,
        content = notNowButtonLambda
      )
    }
  },
  title = titleLambda,
  text = messageLambda
)

@Composable
fun WhatsNewEngagementScreen(
  state: CatchesUiState,
  messages: MessagesList,
  onShareClick: (UiMessage) -> Unit,
  onContestAgreementClick: (UiMessage, String) -> Unit,
  onContestDismissClick: () -> Unit,
  onDismiss: () -> Unit
) =
  AnimatedVisibility(visible = state.dialogVisible) {
    // Because enabled is false, this handler does not intercept back presses, and the normal back
    // behaviour applies while the screen is visible.
    BackHandler(enabled = false) { }
    WhatsNewEngagementScreenImpl(
      state,
      messages,
      onShareClick,
      onContestAgreementClick,
      onContestDismissClick,
      onDismiss
    )
  }


@Composable
private fun WhatsNewEngagementScreenImpl(
  state: CatchesUiState,
  messages: MessagesList,
  onShareClick: (UiMessage) -> Unit,
  onContestAgreementClick: (UiMessage, String) -> Unit,
  onContestDismissClick: () -> Unit,
  onDismiss: () -> Unit
) {
  val context = LocalContext.current
  // Orientation only changes the top spacing above the illustration: 72dp in portrait and 48dp
  // otherwise.
  val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

  ComponentWhatsNew(
    showCloseButton = false,
    positiveButtonClickListener = onDismiss,
    columnLambda = {
      if (isPortrait) spacerVertical(72.dp) else spacerVertical(48.dp)

      Image(
        painter = painterResource(id = R.drawable.ic_illustrations_placeholder_248x248dp),
        contentDescription = "WhatsNewEngagement"
      )

      spacerVertical(36.dp)

      LabelText(
        stringResource(id = R.string.whats_new_title_join_the_community),
        stringResource(id = R.string.whats_new_subtitle_become_part_of_local_community),
        Modifier.fillMaxWidth(),
        MaterialTheme.typography.h5,
        colorBlack,
        TextAlign.Center,
        MaterialTheme.typography.body2,
        colorBlack,
        TextAlign.Center
      )

      spacerVertical(24.dp)

      when {
        // While loading, the progress indicator takes the place of the whole catch list, and no
        // rows are composed.
        state.loading ->
          progressIndicator()

        else -> {
          // Each row gets its position in state.catches.items, and toggles address the catch by
          // that index.
          state.catches.items.forEachIndexed { index, catch ->
            CatchItem(
              state = state,
              index = index,
              catch = catch
            )
          }
        }
      }

      spacerVertical(21.dp)

      RoundedRectMainButton(
        stringResource(id = R.string.whats_new_button_title_share_selected_catches),
        Modifier.fillMaxWidth(),
        textStyle = medium(subtitle2Style).copy(
          textAlign = TextAlign.Center
        ),
      ) {
        // The share button does not choose which catches to share. It passes onShareClick to
        // state.shareCatches.
        state.shareCatches(onShareClick)
      }

      spacerVertical(8.dp)

      RoundedRectMainButton(
        stringResource(id = R.string.whats_new_button_title_skip),
        Modifier.fillMaxWidth(),
        contentColor = colorWhite,
        backgroundColor = colorRed,
        positiveButtonClickListener = onDismiss
      )
    },
    footer = whatsNewFooterLambda
  )

  // Only the last message in the list is checked, so earlier messages never open the dialog. The
  // dialog stays on screen for as long as the last item is a ContestRules message.
  if (messages.items.isNotEmpty()) {
    val message = messages.items.last()
    if (message is LiveMessage.ContestRules) {
      // Accepting passes this message's agreementCode to state.acceptContestRules. The neutral
      // action builds an explicit intent with setClassName(context, ...), which uses the context's
      // own package, so the named activity has to exist in that package.
      ContestRulesDialog(
        onDismiss = { onContestDismissClick() },
        onPositiveClick = {
          state.acceptContestRules(onContestAgreementClick, message.agreementCode)
        },
        onNeutralClick = {
          // Opens the agreement screen without its accept/decline buttons
          val intent = Intent()
          intent.putExtra("__agreement_code__", message.agreementCode)
          intent.putExtra("__show_buttons__", false)
          intent.setClassName(context, "eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity")
          context.startActivity(intent)
        }
      )
    }
  }
}

/**
 * Draws one 72dp row per catch: a round photo, the description and location text, and a checkbox.
 * The row, the image and the checkbox all toggle the same index.
 */
@Composable
private fun CatchItem(
  state: CatchesUiState,
  index: Int,
  catch: WhatsNewEngagementCatch
) =
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(72.dp)
      .clickable {
        state.toggleChecked(index)
      },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {

    // The photo URL is null when markPhoto or its uri is missing. In that case the catch glyph
    // placeholder is shown on a silver circle.
    ComponentImageBoxState(
      photoUrl = catch.markPhoto?.uri?.toString(),
      placeholderImageId = R.drawable.ic_glyphs_general_catch_24dp,
      shape = CircleShape
    ).ComponentImageBox(
      Modifier
        .size(48.dp)
        .clip(CircleShape)
        .background(colorSilver),
      isClickable = true,
      showPlaceholder = true,
      positiveButtonClickListener = {
        state.toggleChecked(index)
      }
    )

    spacerHorizontal(12.dp)

    // weight(1f) lets the text column take the width left over, which keeps the checkbox at the
    // row's right edge.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // When the catch has no description, the generic catch title is shown instead.
      Text(
        catch.markDescription ?: stringResource(id = R.string.catches_title_catch),
        color = colorBlack,
        style = MaterialTheme.typography.subtitle1
      )
      // A missing location shows as empty text, so the row keeps its two-line layout.
      Text(
        catch.geocodedLocation ?: "",
        color = colorSilver,
        style = MaterialTheme.typography.subtitle2
      )
    }

    // The checkbox shows catch.isChecked, so it only changes after state supplies a catch with the
    // new value.
    drawCheckbox(
      checked = catch.isChecked,
      positiveButtonClickListener = { state.toggleChecked(index) }
    )
  }
