/*
 * Shows a time picker dialog fragment from the hosting AppCompatActivity, starting at data's hour,
 * minute and 24-hour setting. The picked time goes to callback, and a cancel goes to onDismiss.
 * Without such an activity, nothing is shown.
 */
package marks.components

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.zaldetro.ui.TimePickUpData
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

@Composable
fun TimePickerDialogContent(
    data: TimePickUpData,
    onDismiss: () -> Unit,
    callback: (hourOfDay: Int, minute: Int) -> Unit,
) {
    val activity = LocalContext.current as? AppCompatActivity
    // Do not show a second picker while one is already attached
    if (activity?.supportFragmentManager
            ?.findFragmentByTag("ZaldeTroTimePicker") != null
    ) return

    // The picker's seconds argument is dropped.
    val dialog = TimePickerDialog.newInstance(
        { _, hour, minute, _ ->
            callback(hour, minute)
        },
        data.hour,
        data.minute,
        data.militaryTime,
    ).apply {
        setOnCancelListener {
            onDismiss()
        }
        setVersion(TimePickerDialog.Version.VERSION_2)
        setAccentColor(MaterialTheme.colors.primary.toArgb())
    }
    activity?.supportFragmentManager?.let {
        // showNow commits at once, so a recomposition finds the tag and adds no duplicate.
        dialog.showNow(it, "ZaldeTroTimePicker")
    }
}
