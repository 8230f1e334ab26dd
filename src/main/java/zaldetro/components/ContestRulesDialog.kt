/*
 * Shows a modal contest-rules dialog with three right-aligned text buttons stacked in a column,
 * each wired to one of the caller's callbacks. The title, body and button labels come from shared
 * composable values. Tapping outside the dialog and pressing the third button both call onDismiss.
 */
package zaldetro.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContestRulesDialog(onDismiss: () -> Unit, onPositiveClick: () -> Unit, onNeutralClick: () -> Unit) {
  AlertDialog(
    onDismissRequest = onDismiss,
    buttons = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(end = 16.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.SpaceBetween
      ) {
        // Each label index must match its callback (0 positive, 1 neutral, 2 dismiss), so
        // reordering either side swaps what a button does.
        TextButton(onClick = onPositiveClick, content = contestRulesDialogActions[0])
        TextButton(onClick = onNeutralClick, content = contestRulesDialogActions[1])
        TextButton(onClick = onDismiss, content = contestRulesDialogActions[2])
      }
    },
    title = contestRulesDialogTitle,
    text = contestRulesDialogText
  )
}
